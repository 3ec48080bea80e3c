/*
 * Wraps the answer of a feature lookup; FeatureManager returns its results in it.
 */
package com.telvinor.android.optimizely.feature

data class FeatureResult<T>(val value: T)
