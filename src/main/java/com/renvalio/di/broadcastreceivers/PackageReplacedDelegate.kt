/*
 * Runs cleanup after the app package is replaced. On the application scope's IO dispatcher it logs
 * a package-update event and refreshes feature management. It then evicts the OkHttp cache and
 * deletes a legacy CommonCache folder under the external cache directory. onReceive returns at
 * once, and the steps run in this order inside one coroutine.
 */
package com.renvalio.di.broadcastreceivers

import android.app.Application
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import logging.CrashLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import coroutines.CoroutineDispatchers
import featuremanagement.FeatureManagement
import java.io.File
import java.io.IOException
import javax.inject.Inject

class PackageReplacedDelegate @Inject constructor(
    private val featureManagement: FeatureManagement,
    val okHttpClient: OkHttpClient,
    val crashLogger: CrashLogger,
    private val application: Application,
    private val dispatchers: CoroutineDispatchers,
    @ApplicationCoroutineScope private val applicationScope: CoroutineScope,
) {

    /**
     * runCatching swallows any exception from the deletion, and a null external cache directory
     * makes this a no-op.
     */
    private fun deleteLegacyExternalOkHttpCache() = runCatching {
        val externalCache = application.externalCacheDir
        externalCache?.let { File(it.absolutePath, "CommonCache").deleteRecursively() }
    }

    /**
     * A null cache is recorded as an IllegalStateException instead of being evicted, and an
     * IOException from eviction is recorded as well.
     */
    private fun evictOkHttpCache() = try {
        okHttpClient.cache?.evictAll()
            ?: crashLogger.recordException(IllegalStateException("Could not evict null OkHttp Cache"))
    } catch (ex: IOException) {
        crashLogger.recordException(ex)
    }

    fun onReceive() {
        with(applicationScope) {
            launch(dispatchers.io) {
                crashLogger.logEvent(CrashLogger.Event.PACKAGE_UPDATE_LAUNCH, true)
                featureManagement.refresh()
                crashLogger.log("FeatureManagement", "Refresh after package update.")
                evictOkHttpCache()
                deleteLegacyExternalOkHttpCache()
            }
        }
    }
}
