/*
 * Builds an AppConfiguration from its three start-up values and passes each through unchanged.
 */
package appconfig

import environment.Environment

class AppConfigurationFactory {
    fun create(isDebug: Boolean, countryCode: CountryCode, environment: Environment): AppConfiguration =
        AppConfiguration(isDebug = isDebug, countryCode = countryCode, environment = environment)
}
