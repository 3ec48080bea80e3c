package locale

import android.app.Application
import appconfig.CountryCode
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import logging.CrashLogger

/**
 * The app's locale: the device language where the country's app offers it, else the country's
 * first language; always with the country's region, so money and dates read as the country's.
 */
@Singleton
class AppLocaleManager @Inject constructor(
    private val application: Application,
    private val countryCode: CountryCode,
    private val crashLogger: CrashLogger,
) : AppLocaleProvider {

    private val region: String get() = if (countryCode == CountryCode.UK) "GB" else countryCode.name

    override fun getLocale(): Locale {
        val languages = LANGUAGES.getValue(countryCode)
        val deviceLanguage = application.resources.configuration.locales[0].language
        val language = languages.firstOrNull { it == deviceLanguage } ?: languages.first()
        return Locale(language, region)
    }

    /** The locale money is formatted in: the country's first language and its region. */
    fun getCurrencyLocale(): Locale = Locale(LANGUAGES.getValue(countryCode).first(), region)

    /** Makes [getLocale] the default locale and the application's resources' locale. */
    fun applyLocale() {
        val locale = getLocale()
        Locale.setDefault(locale)
        val resources = application.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
        crashLogger.log("AppLocaleManager", "locale ${locale.toLanguageTag()}")
    }

    private companion object {
        val LANGUAGES = mapOf(
            CountryCode.AT to listOf("de"),
            CountryCode.AU to listOf("en"),
            CountryCode.BE to listOf("nl", "fr", "en"),
            CountryCode.BG to listOf("bg", "en"),
            CountryCode.CA to listOf("en", "fr"),
            CountryCode.CH to listOf("de", "fr", "it", "en"),
            CountryCode.DE to listOf("de", "en"),
            CountryCode.DK to listOf("da"),
            CountryCode.ES to listOf("es"),
            CountryCode.IE to listOf("en"),
            CountryCode.IT to listOf("it"),
            CountryCode.LU to listOf("fr", "de", "en"),
            CountryCode.NL to listOf("nl", "en"),
            CountryCode.PL to listOf("pl", "en"),
            CountryCode.SK to listOf("sk", "en"),
            CountryCode.UK to listOf("en"),
        )
    }
}
