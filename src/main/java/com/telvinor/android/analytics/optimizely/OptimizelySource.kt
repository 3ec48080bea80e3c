/*
 * Wraps an Optimizely client for feature flags, feature variables and experiment activation.
 * initialize must run first: it starts the SDK asynchronously and publishes the client only if the
 * client is valid. Every getter forwards to that client with the same per-installation user id and
 * the caller's attributes. The id lives in a private shared-preferences file, so bucketing stays
 * the same across launches.
 */
package com.telvinor.android.analytics.optimizely

import android.app.Application
import android.content.Context
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.telvinor.android.optimizely.FeatureSourceInitializer
import com.telvinor.android.optimizely.experiment.ExperimentSource
import com.telvinor.android.optimizely.feature.FeatureSource
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass

/**
 * Remote feature switches, variables and experiments from Optimizely, for one stable user id per
 * installation. Until the client has started, and for anything its datafile lacks, every answer
 * is null, so callers fall back to their defaults.
 */
@Singleton
class OptimizelySource @Inject constructor(
    private val application: Context
) : FeatureSourceInitializer, FeatureSource, ExperimentSource {

    /**
     * Set from the SDK's start callback and read by the getters on other threads, hence volatile.
     * It stays null if the started client is invalid.
     */
    @Volatile
    private var client: OptimizelyClient? = null

    /**
     * Read only once a client exists, since the safe calls below skip their arguments when client
     * is null. lazy's default lock makes concurrent first reads share one UUID.
     */
    private val userId: String by lazy {
        val prefs = application.getSharedPreferences("prefs_optimizely", Context.MODE_PRIVATE)
        // A missing id is generated and saved asynchronously with apply. The same value is
        // returned for this process either way.
        prefs.getString(USER_ID, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(USER_ID, it).apply() }
    }

    override fun initialize(application: Application) {
        OptimizelyManager.builder().withSDKKey(SDK_KEY).build(application).initialize(application, null) { started ->
            client = started.takeIf { it.isValid }
        }
    }

    override fun isEnabled(featureKey: String, attributes: Map<String, *>?): Boolean? =
        client?.isFeatureEnabled(featureKey, userId, attributes)

    override fun getStringVariable(featureKey: String, variableKey: String, attributes: Map<String, *>?): String? =
        client?.getFeatureVariableString(featureKey, variableKey, userId, attributes)

    override fun getIntegerVariable(featureKey: String, variableKey: String, attributes: Map<String, *>?): Int? =
        client?.getFeatureVariableInteger(featureKey, variableKey, userId, attributes)

    override fun getDoubleVariable(featureKey: String, variableKey: String, attributes: Map<String, *>?): Double? =
        client?.getFeatureVariableDouble(featureKey, variableKey, userId, attributes)

    override fun getBooleanVariable(featureKey: String, variableKey: String, attributes: Map<String, *>?): Boolean? =
        client?.getFeatureVariableBoolean(featureKey, variableKey, userId, attributes)

    override fun <V : Any> getJsonVariable(featureKey: String, variableKey: String, attributes: Map<String, *>?, type: KClass<V>): V? =
        client?.getFeatureVariableJSON(featureKey, variableKey, userId, attributes)?.getValue(null, type.java)

    override fun activateExperiment(experimentKey: String, attributes: Map<String, *>?): String? =
        client?.activate(experimentKey, userId, attributes)?.key

    private companion object {
        const val SDK_KEY = "takeaway-android"
        const val USER_ID = "user_id"
    }
}
