// Stand-in for the Optimizely Android SDK client (its core, com.optimizely.ab:core-api, is not served here): evaluates a datafile of feature rules and experiments.
package com.optimizely.ab.android.sdk

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.optimizely.ab.config.Variation
import com.optimizely.ab.optimizelyjson.OptimizelyJSON

/**
 * The datafile holds `featureFlags` (each with `rules`: the first rule whose `audience` attributes
 * all match the user's decides `enabled` and the `variables`) and `experiments` (each user is
 * bucketed into one of the `variations` by a stable hash of user id and experiment key).
 * Without a datafile the client is invalid and answers null / false.
 */
class OptimizelyClient internal constructor(private val datafile: JsonObject?) {
    val isValid: Boolean get() = datafile != null

    private fun rule(featureKey: String, attributes: Map<String, *>?): JsonObject? =
        datafile?.getAsJsonArray("featureFlags")?.map { it.asJsonObject }
            ?.firstOrNull { it.get("key").asString == featureKey }
            ?.getAsJsonArray("rules")?.map { it.asJsonObject }
            ?.firstOrNull { rule ->
                rule.getAsJsonObject("audience")?.entrySet().orEmpty().all { (key, value) -> attributes?.get(key)?.toString() == value.asString }
            }

    private fun variable(featureKey: String, variableKey: String, attributes: Map<String, *>?): JsonElement? =
        rule(featureKey, attributes)?.takeIf { it.get("enabled")?.asBoolean == true }?.getAsJsonObject("variables")?.get(variableKey)

    fun isFeatureEnabled(featureKey: String, userId: String, attributes: Map<String, *>?): Boolean =
        rule(featureKey, attributes)?.get("enabled")?.asBoolean == true

    fun getFeatureVariableString(featureKey: String, variableKey: String, userId: String, attributes: Map<String, *>?): String? =
        variable(featureKey, variableKey, attributes)?.asString

    fun getFeatureVariableInteger(featureKey: String, variableKey: String, userId: String, attributes: Map<String, *>?): Int? =
        variable(featureKey, variableKey, attributes)?.asInt

    fun getFeatureVariableDouble(featureKey: String, variableKey: String, userId: String, attributes: Map<String, *>?): Double? =
        variable(featureKey, variableKey, attributes)?.asDouble

    fun getFeatureVariableBoolean(featureKey: String, variableKey: String, userId: String, attributes: Map<String, *>?): Boolean? =
        variable(featureKey, variableKey, attributes)?.asBoolean

    fun getFeatureVariableJSON(featureKey: String, variableKey: String, userId: String, attributes: Map<String, *>?): OptimizelyJSON? =
        variable(featureKey, variableKey, attributes)?.let { OptimizelyJSON(it.toString()) }

    fun activate(experimentKey: String, userId: String, attributes: Map<String, *>?): Variation? {
        val variations = datafile?.getAsJsonArray("experiments")?.map { it.asJsonObject }
            ?.firstOrNull { it.get("key").asString == experimentKey }
            ?.getAsJsonArray("variations")?.map { it.asString }
            ?.takeIf { it.isNotEmpty() } ?: return null
        val key = variations[Math.floorMod((userId + experimentKey).hashCode(), variations.size)]
        return Variation(key, key)
    }
}
