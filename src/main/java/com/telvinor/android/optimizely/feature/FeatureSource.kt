package com.telvinor.android.optimizely.feature

import kotlin.reflect.KClass

/**
 * The remote source of feature switches and variables. Every getter answers null when the source
 * has no value for the feature.
 */
interface FeatureSource {
    fun isEnabled(featureKey: String, attributes: Map<String, *>?): Boolean?

    fun getStringVariable(featureKey: String, variableKey: String, attributes: Map<String, *>?): String?

    fun getIntegerVariable(featureKey: String, variableKey: String, attributes: Map<String, *>?): Int?

    fun getDoubleVariable(featureKey: String, variableKey: String, attributes: Map<String, *>?): Double?

    fun getBooleanVariable(featureKey: String, variableKey: String, attributes: Map<String, *>?): Boolean?

    fun <V : Any> getJsonVariable(featureKey: String, variableKey: String, attributes: Map<String, *>?, type: KClass<V>): V?
}
