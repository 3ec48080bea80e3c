/*
 * Adapts FeatureManagement to the Feature interface. Every read goes through featureManagement
 * under the flag name given at creation, and the Factory bound by FactoryModule is how the feature
 * classes get their instance. The plain getters read whatever the store holds now, and the Safe
 * ones first suspend in ready() until isCriticalConfigReady is true. A missing or wrongly typed
 * variable falls back to false, 0 or an empty string.
 */
package com.renvalio.experiment.fullstack

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import featureflags.FeatureKey
import featureflags.Team
import featuremanagement.FeatureManagement
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import peek.AddressError
import peek.PeekType
import javax.inject.Inject

/**
 * A feature read from feature management under its flag [name]; the "Safe" getters wait for the
 * configuration to be ready.
 */
class FeatureManagementFeature(
    private val key: FeatureKey,
    private val name: String,
    private val featureManagement: FeatureManagement,
) : Feature {
    override val team: Team get() = key.team

    override fun isFeatureEnabled(): Boolean = featureManagement.isEnabled(name)

    override suspend fun isFeatureEnabledSafe(): Boolean = ready { isFeatureEnabled() }

    /**
     * The parameter shadows the property, so this.name is the flag and name is the variable. A
     * non-Boolean value, such as the string "true", gives false.
     */
    override fun getFeatureBoolean(name: String): Boolean = featureManagement.variable(this.name, name) as? Boolean ?: false

    override suspend fun getFeatureBooleanSafe(name: String): Boolean = ready { getFeatureBoolean(name) }

    /**
     * Any Number is narrowed by toInt, so 3.9 gives 3, while the string "5" is not a Number and
     * gives 0.
     */
    override fun getFeatureInteger(name: String): Int = (featureManagement.variable(this.name, name) as? Number)?.toInt() ?: 0

    override suspend fun getFeatureIntegerSafe(name: String): Int = ready { getFeatureInteger(name) }

    /**
     * toString turns a value of any type into text, so the number 5 reads as "5", and only null
     * gives an empty string.
     */
    override fun getFeatureString(name: String): String = featureManagement.variable(this.name, name)?.toString().orEmpty()

    override suspend fun getFeatureStringSafe(name: String): String = ready { getFeatureString(name) }

    override fun isReadyToBeQueried(): StateFlow<Boolean> = featureManagement.isCriticalConfigReady

    /**
     * The composite getters read under the caller's featureKey rather than this feature's name,
     * after the same wait.
     */
    override suspend fun getCompositeStringSafe(featureKey: String, compositeKey: String): String =
        ready { featureManagement.variable(featureKey, compositeKey)?.toString().orEmpty() }

    override suspend fun getCompositeBooleanSafe(featureKey: String, compositeKey: String): Boolean =
        ready { featureManagement.variable(featureKey, compositeKey) as? Boolean ?: false }

    override suspend fun getCompositeIntSafe(featureKey: String, compositeKey: String): Int =
        ready { (featureManagement.variable(featureKey, compositeKey) as? Number)?.toInt() ?: 0 }

    /**
     * Does not wait for readiness: ENABLED can report false before the config is ready, and READY
     * reports the flow's current value.
     */
    override suspend fun peek(type: PeekType): AddressError = AddressError(
        type, name,
        when (type) {
            PeekType.ENABLED -> mapOf("enabled" to isFeatureEnabled())
            PeekType.READY -> mapOf("ready" to featureManagement.isCriticalConfigReady.value)
        },
    )

    private suspend fun <T> ready(read: () -> T): T {
        // Returns at once if the value is already true; otherwise it suspends until the value
        // turns true, with no timeout.
        featureManagement.isCriticalConfigReady.first { it }
        return read()
    }

    /**
     * Feature classes delegate to create(key, name), so one shared FeatureManagement serves every
     * flag.
     */
    class Factory @Inject constructor(private val featureManagement: FeatureManagement) : Feature.Factory {
        override fun create(key: FeatureKey, name: String): Feature = FeatureManagementFeature(key, name, featureManagement)
    }

    @Module
    @InstallIn(SingletonComponent::class)
    interface FactoryModule {
        @Binds
        fun bindFactory(factory: Factory): Feature.Factory
    }
}
