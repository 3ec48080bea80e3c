// Stand-in for the feature management library (not served): the settings it is created with.
package featuremanagement

import okhttp3.OkHttpClient

typealias FeatureProperties = Properties

class Properties(
    val producerUrl: String,
    val restrictionsProviders: Set<RestrictionsProvider>,
    val bundledProperties: BundledProperties,
    val fetcherProperties: FetcherProperties,
    val evaluationProperties: EvaluationProperties,
    val cachingStrategy: CacheStrategy,
)

/** The configuration shipped with the app, as JSON. */
fun interface BundledProperties {
    fun json(): String
}

/** The attributes of the user and device that features are evaluated against. */
fun interface EvaluationProperties {
    fun properties(): Map<String, String>
}

/** Where the configuration is fetched: `<baseUrl><appId>`. */
class FetcherProperties(val baseUrl: String, val appId: String, val okHttpClient: OkHttpClient)

/** How long a fetched configuration is kept before a refresh fetches it again. */
sealed class CacheStrategy(val ttlMillis: Long) {
    class Debug(ttlMillis: Long) : CacheStrategy(ttlMillis)
    class Release(ttlMillis: Long) : CacheStrategy(ttlMillis)
}

/** One restriction attribute (such as country or app version) and its current value. */
interface RestrictionsProvider {
    val attribute: String
    fun value(): String
}

/** Told of each evaluation, each error and each failed configuration fetch. */
interface FeatureLogger {
    fun onEvaluated(key: String, enabled: Boolean) {}
    fun onError(error: Throwable) {}
    fun onConfigurationFailure(message: String) {}
}
