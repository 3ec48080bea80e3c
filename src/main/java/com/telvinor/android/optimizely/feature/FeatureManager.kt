package com.telvinor.android.optimizely.feature

/**
 * Reads remote feature switches and their variables, falling back to the given default.
 */
interface FeatureManager {
    fun <T> get(param: Feature<T>, defaultValue: Boolean): FeatureResult<Boolean>

    fun <T, V : Any> getVariable(param: Feature<T>, defaultValue: V): FeatureResult<V>
}
