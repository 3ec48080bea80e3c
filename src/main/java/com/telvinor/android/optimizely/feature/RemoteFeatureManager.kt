/*
 * Answers feature toggle and variable queries from featureSource and uses the caller's defaults
 * when it returns null. get records the last enabled state per feature in localDataSource, keyed
 * by Feature.hashCode, and sends a tracking event only when that state changes. getVariable
 * chooses a typed getter from the default's runtime type and does no tracking.
 */
package com.telvinor.android.optimizely.feature

import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import javax.inject.Inject

class RemoteFeatureManager @Inject constructor(
    private val featureSource: FeatureSource,
    private val localDataSource: FeatureAccessedMemoryDataSource,
    private val trackingManager: TrackingManager,
    private val trackingEventTitleManager: AnalyticsTitleManager
) : FeatureManager {

    override fun <T> get(param: Feature<T>, defaultValue: Boolean): FeatureResult<Boolean> {
        val key = param.hashCode()
        val isFeatureEnabled = featureSource.isEnabled(param.featureKey, param.attributes)

        // A null from the source counts as false for caching and tracking, yet the result uses
        // defaultValue, so a true default with a null source returns true while false is tracked.
        if (localDataSource.get(key) != (isFeatureEnabled == true)) {
            localDataSource.set(key, isFeatureEnabled == true)

            trackingManager.trackFeatureToggleAccessed(
                analyticsEventTitle = trackingEventTitleManager.featureToggleAccessed,
                featureKey = param.featureKey,
                featureEnabled = isFeatureEnabled == true
            )
        }

        return isFeatureEnabled?.let {
            FeatureResult(isFeatureEnabled)
        } ?: FeatureResult(defaultValue)
    }

    override fun <T, V : Any> getVariable(param: Feature<T>, defaultValue: V): FeatureResult<V> {
        // Without a variable key the source is never queried.
        if (param.variableKey == null) return FeatureResult(defaultValue)

        // The default's runtime type picks the getter: a String default calls getStringVariable,
        // and any type outside the four listed goes to getJsonVariable along with its class.
        return when (defaultValue) {
            is String -> featureSource.getStringVariable(param.featureKey, param.variableKey, param.attributes)
            is Int -> featureSource.getIntegerVariable(param.featureKey, param.variableKey, param.attributes)
            is Double -> featureSource.getDoubleVariable(param.featureKey, param.variableKey, param.attributes)
            is Boolean -> featureSource.getBooleanVariable(param.featureKey, param.variableKey, param.attributes)
            else -> featureSource.getJsonVariable(param.featureKey, param.variableKey, param.attributes, defaultValue::class)
        }?.let {
            FeatureResult(it as V)
        } ?: run {
            FeatureResult(defaultValue)
        }
    }
}
