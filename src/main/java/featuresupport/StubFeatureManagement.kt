package featuresupport

import featuremanagement.FeatureManagement
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Feature management for UI test runs: ready at once, every feature off, nothing fetched.
 */
object StubFeatureManagement : FeatureManagement {
    override val isCriticalConfigReady: StateFlow<Boolean> = MutableStateFlow(true)

    override suspend fun refresh() = Unit

    override fun isEnabled(key: String): Boolean = false

    override fun variable(key: String, name: String): Any? = null
}
