package vq

import appconfig.AppConfiguration
import appconfig.CountryCode
import locale.AppLocaleManager

/** The address of the stamp cards web page: under the base URL, for the country, in the app's language. */
object UrlBuilder {
    fun build(countryCode: CountryCode, appConfiguration: AppConfiguration, localeManager: AppLocaleManager): String =
        "${appConfiguration.environment().baseUrl()}stampcards/${countryCode.name.lowercase()}?lang=${localeManager.getLocale().language}"
}
