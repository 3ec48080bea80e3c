package start

import android.os.storage.StorageManager
import java.io.File
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's host has no storage volumes: every path lies on the default one, whose cache quota
 * is 64 MB. Registered for all tests in robolectric.properties.
 */
@Implements(StorageManager::class)
class ShadowStorageManager {
    @Implementation
    fun getUuidForPath(path: File): UUID = StorageManager.UUID_DEFAULT

    @Implementation
    fun getCacheQuotaBytes(storageUuid: UUID): Long = 64L * 1024 * 1024
}
