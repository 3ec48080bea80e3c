package featuresupport

import featuremanagement.FeatureLogger
import logging.CrashLogger
import javax.inject.Inject

/**
 * Reports feature management's errors as non-fatal crashes.
 */
class ErrorLogger @Inject constructor(private val crashLogger: CrashLogger) : FeatureLogger {
    override fun onError(error: Throwable) = crashLogger.recordException(error)
}
