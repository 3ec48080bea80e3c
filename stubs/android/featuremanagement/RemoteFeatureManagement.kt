// Stand-in for the feature management library (not served): its one implementation.
package featuremanagement

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.Request

internal class RemoteFeatureManagement(
    private val properties: Properties,
    private val loggers: Set<FeatureLogger>,
    scope: CoroutineScope,
) : FeatureManagement {
    @Volatile private var features: JsonObject = parse(properties.bundledProperties.json()) ?: JsonObject()
    @Volatile private var fetchedAt = 0L
    private val ready = MutableStateFlow(false)
    override val isCriticalConfigReady: StateFlow<Boolean> = ready

    init {
        scope.launch { fetch() }
    }

    override suspend fun refresh() {
        if (System.currentTimeMillis() - fetchedAt >= properties.cachingStrategy.ttlMillis) fetch()
    }

    override fun isEnabled(key: String): Boolean {
        val feature = features.getAsJsonObject(key)
        val enabled = feature != null && feature["enabled"]?.asBoolean == true && matches(feature.getAsJsonObject("when"))
        loggers.forEach { it.onEvaluated(key, enabled) }
        return enabled
    }

    override fun variable(key: String, name: String): Any? {
        val value = features.getAsJsonObject(key)?.getAsJsonObject("variables")?.get(name)
        return if (value == null || !value.isJsonPrimitive) null else value.asJsonPrimitive.let {
            when {
                it.isBoolean -> it.asBoolean
                it.isNumber -> it.asNumber
                else -> it.asString
            }
        }
    }

    private fun matches(conditions: JsonObject?): Boolean {
        if (conditions == null) return true
        val attributes = properties.evaluationProperties.properties() +
            properties.restrictionsProviders.associate { it.attribute to it.value() }
        return conditions.entrySet().all { (attribute, allowed) -> allowed.asJsonArray.any { it.asString == attributes[attribute] } }
    }

    private fun fetch() {
        val fetcher = properties.fetcherProperties
        try {
            fetcher.okHttpClient.newCall(Request.Builder().url(fetcher.baseUrl + fetcher.appId).build()).execute().use { response ->
                val fetched = response.body?.string()?.takeIf { response.isSuccessful }?.let(::parse)
                if (fetched != null) {
                    features = fetched
                    fetchedAt = System.currentTimeMillis()
                } else {
                    loggers.forEach { it.onConfigurationFailure("configuration fetch answered ${response.code}") }
                }
            }
        } catch (e: Exception) {
            loggers.forEach { it.onConfigurationFailure("configuration fetch failed: ${e.message}") }
        }
        ready.value = true
    }

    private fun parse(json: String): JsonObject? = try {
        JsonParser.parseString(json).asJsonObject.getAsJsonObject("features")
    } catch (e: Exception) {
        loggers.forEach { it.onError(e) }
        null
    }
}
