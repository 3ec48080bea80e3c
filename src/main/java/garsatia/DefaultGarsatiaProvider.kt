/*
 * Provides the device-fingerprint SDK's shared instance on demand and records each access made
 * before the instance exists.
 */
package garsatia

import android.app.Application
import com.garsatia.core.GarsatiaSDK
import logging.CrashLogger
import performance.PerformanceTimer
import preferences.AppPreferences

/**
 * The SDK instance that the bootstrap's RavelinId created; absent (and logged) before that.
 */
class DefaultGarsatiaProvider(
    private val application: Application,
    private val performanceTimer: PerformanceTimer,
    private val crashLogger: CrashLogger,
    private val preferences: AppPreferences,
) : GarsatiaProvider {
    /**
     * The shared instance is read again on every access, so it becomes available once creation
     * finishes.
     */
    override val garsatia: GarsatiaSDK?
        get() = GarsatiaSDK.getSharedInstance().also {
            // The log is written on every access that finds no instance, not only the first.
            if (it == null) crashLogger.log(TAG, "Garsatia requested before it was created")
        }

    private companion object {
        const val TAG = "Garsatia"
    }
}
