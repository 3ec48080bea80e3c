package experiments

import featuremanagement.FeatureLogger
import logging.CrashLogger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Records an impression the first time each feature is seen in each state.
 */
@Singleton
class ExperimentImpressionTracker @Inject constructor(private val crashLogger: CrashLogger) : FeatureLogger {
    private val seen = mutableSetOf<Pair<String, Boolean>>()

    override fun onEvaluated(key: String, enabled: Boolean) {
        if (synchronized(seen) { seen.add(key to enabled) }) {
            crashLogger.leaveBreadcrumb("experiment $key=$enabled", "FeatureManagement")
        }
    }
}
