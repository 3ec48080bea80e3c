package featuresupport

import featuremanagement.FeatureLogger
import logging.CrashLogger
import javax.inject.Inject

/**
 * Logs each feature configuration that could not be fetched.
 */
class ConfigurationFailureLogger @Inject constructor(private val crashLogger: CrashLogger) : FeatureLogger {
    override fun onConfigurationFailure(message: String) = crashLogger.log("FeatureManagement", message)
}
