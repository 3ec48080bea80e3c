package appconfig

import environment.Environment

/**
 * The configuration the app runs with, resolved once at start-up. Every service URL lies under
 * the environment's base URL.
 */
data class AppConfiguration(
    val isDebug: Boolean,
    val countryCode: CountryCode,
    val environment: Environment,
) {
    /** The base URLs of the account, authentication and authorization services. */
    data class Endpoints(
        val accountsBaseUrl: String,
        val authenticationBaseUrl: String,
        val authorizationBaseUrl: String,
    )

    fun environment(): Environment = environment

    val endpoints: Endpoints
        get() = environment.baseUrl().let { Endpoints("${it}accounts/", "${it}authentication/", "${it}authorization/") }

    /** Where feature management fetches its flag configuration, and its evaluation properties. */
    val featureFetchUrl: String get() = "${environment.baseUrl()}features/"

    val propertiesUrl: String get() = "${environment.baseUrl()}features/properties/"

    /** The Facebook app this build reports its app events to, and its client token. */
    val facebookAppId: String get() = "renvalio-android"

    val facebookClientToken: String get() = "renvalio-android-client"

    /** Where the remote logger (Kirk) sends its entries. */
    data class KirkSettings(val url: String)

    val kirkSettings: KirkSettings get() = KirkSettings("${environment.baseUrl()}logs/")

    /** The feedback form shown when a screen names none: the tenant's general one. */
    fun defaultUsabillaFormId(): String = "app-feedback-${countryCode.name.lowercase()}"
}
