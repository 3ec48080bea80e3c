package appconfig

import environment.Environment

/**
 * The configuration the app runs with, resolved once at start-up.
 */
data class AppConfiguration(
    val isDebug: Boolean,
    val countryCode: CountryCode,
    val environment: Environment,
)
