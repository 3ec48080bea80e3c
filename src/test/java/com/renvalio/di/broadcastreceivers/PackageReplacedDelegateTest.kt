/*
 * Checks the three things PackageReplacedDelegate does when the app package is replaced: a feature
 * flag refresh, an attempt to evict the OkHttp cache, and deletion of a legacy cache folder. A
 * fresh OkHttpClient has no cache, so the eviction step is expected to leave a "Could not evict
 * null OkHttp Cache" entry in the CrashLogger. The dispatchers and scope are Unconfined, so
 * launched work runs on the calling thread, and the assertions follow onReceive() directly.
 */
package com.renvalio.di.broadcastreceivers

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import coroutines.CoroutineDispatchers
import featuremanagement.FeatureManagement
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.CrashLogger
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackageReplacedDelegateTest {

    @Test
    fun packageUpdateRefreshesFlagsRecordsMissingCacheAndDeletesLegacyCache() {
        val app: Application = ApplicationProvider.getApplicationContext()
        // Creates the "CommonCache" folder under the external cache directory so that its deletion
        // can be observed.
        val legacy = File(app.externalCacheDir, "CommonCache").apply { mkdirs() }
        var refreshes = 0
        val features = object : FeatureManagement {
            override val isCriticalConfigReady = MutableStateFlow(true)
            // Counts refresh calls; the test expects exactly one per package update.
            override suspend fun refresh() { refreshes++ }
            override fun isEnabled(key: String) = false
            override fun variable(key: String, name: String): Any? = null
        }
        val crashLogger = CrashLogger()
        val unconfined = Dispatchers.Unconfined
        PackageReplacedDelegate(
            features, OkHttpClient(), crashLogger, app,
            CoroutineDispatchers(unconfined, unconfined), CoroutineScope(unconfined)
        ).onReceive()

        assertEquals(1, refreshes)
        assertTrue(crashLogger.entries.any { it.contains("Could not evict null OkHttp Cache") })
        assertFalse(legacy.exists())
    }
}
