package e20

import appconfig.CountryCode
import locale.AppLocaleProvider
import javax.inject.Inject

/** The help centre's tenant (the country code, lower case) and the language its articles are asked in. */
class HelpCentreConfiguration @Inject constructor(
    private val countryCode: CountryCode,
    private val appLocaleProvider: AppLocaleProvider,
) {
    val tenant: String get() = countryCode.name.lowercase()
    val language: String get() = appLocaleProvider.getLocale().language
}
