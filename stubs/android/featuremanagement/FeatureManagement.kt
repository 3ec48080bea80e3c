// Stand-in for the feature management library (not served): flags from the bundled JSON, refreshed from the configuration service, evaluated against the restrictions and evaluation properties.
package featuremanagement

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Answers whether a feature is on and what its variables hold. A feature's entry in the
 * configuration: `{"enabled": true, "variables": {...}, "when": {"country": ["GB"], ...}}`; it is
 * on when enabled and every "when" attribute lists the current value of that restriction or
 * evaluation property.
 */
interface FeatureManagement {
    /** True once the configuration has been fetched, or found unavailable and the bundled one kept. */
    val isCriticalConfigReady: StateFlow<Boolean>

    /** Fetches the configuration again when the cached one is older than the cache strategy allows. */
    suspend fun refresh()

    fun isEnabled(key: String): Boolean

    /** The variable [name] of the feature [key] (a String, Boolean or Number), or null. */
    fun variable(key: String, name: String): Any?

    companion object {
        fun create(properties: Properties, loggers: Set<FeatureLogger>, scope: CoroutineScope): FeatureManagement =
            RemoteFeatureManagement(properties, loggers, scope)
    }
}
