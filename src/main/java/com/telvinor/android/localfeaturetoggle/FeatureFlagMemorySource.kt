/*
 * In-memory flag cache keyed by flag object and scoped @Singleton; values are cast unchecked to
 * the caller's type.
 */
package com.telvinor.android.localfeaturetoggle

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureFlagMemorySource @Inject constructor() {
    private val map = mutableMapOf<FeatureFlag<*>, Any?>()

    fun <T> set(flag: FeatureFlag<out T>, value: T) {
        map[flag] = value
    }

    fun <T> get(flag: FeatureFlag<out T>): T? {
        return map[flag] as T?
    }

    fun <T> remove(flag: FeatureFlag<out T>) {
        map.remove(flag)
    }

    fun reset() {
        map.clear()
    }
}
