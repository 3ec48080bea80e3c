package com.renvalio.experiment.fullstack

import featureflags.FeatureKey
import featureflags.Team
import o61.s0_2
import peek.AddressError
import peek.PeekType

/**
 * One remote feature flag: whether it is on, its variables, and whether the values are ready to read.
 * The non-suspending getters answer with what is known now; the "Safe" ones wait until it is ready.
 */
interface Feature {
    val team: Team

    fun isFeatureEnabled(): Boolean

    suspend fun isFeatureEnabledSafe(): Boolean

    fun getFeatureBoolean(name: String): Boolean

    suspend fun getFeatureBooleanSafe(name: String): Boolean

    fun getFeatureInteger(name: String): Int

    suspend fun getFeatureIntegerSafe(name: String): Int

    fun getFeatureString(name: String): String

    suspend fun getFeatureStringSafe(name: String): String

    fun isReadyToBeQueried(): s0_2<Boolean>

    suspend fun getCompositeStringSafe(featureKey: String, compositeKey: String): String

    suspend fun getCompositeBooleanSafe(featureKey: String, compositeKey: String): Boolean

    suspend fun getCompositeIntSafe(featureKey: String, compositeKey: String): Int

    suspend fun peek(type: PeekType): AddressError

    /** Makes the feature for a key and its flag name. */
    fun interface Factory {
        fun create(key: FeatureKey, name: String): Feature
    }
}
