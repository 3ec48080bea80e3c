/*
 * Builds an OkHttp disk cache in a CommonCache folder under the app's cache directory. Its size is
 * the larger of a fixed 20 MB floor and the cache quota the system grants this app on that storage
 * volume.
 */
package com.renvalio.di

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import androidx.annotation.RequiresApi
import java.io.File
import kotlin.math.max
import okhttp3.Cache

class GetCommonCacheUseCase(
    private val application: Application
) {

    /**
     * Callers must check that the device runs API 29 or higher before invoking this.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    operator fun invoke(): Cache {
        val minimumCacheSize: Long = 20971520 // 20 MB

        val storageManager = application.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val commonCacheDirectory = File(application.cacheDir.absolutePath, "CommonCache")

        // The volume UUID is looked up from the cache directory's path, so the quota comes from
        // the volume that actually holds the cache.
        val storageUUID = storageManager.getUuidForPath(commonCacheDirectory)
        val deviceSpecificCacheQuota = storageManager.getCacheQuotaBytes(storageUUID)
        // With a quota of 5 MB the cache gets 20 MB; with a quota of 64 MB it gets 64 MB.
        val defaultCacheSize = max(minimumCacheSize, deviceSpecificCacheQuota)

        return Cache(directory = commonCacheDirectory, maxSize = defaultCacheSize)
    }
}
