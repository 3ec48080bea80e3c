/*
 * Builds one sign-in code help article link per country from the environment's base URL.
 * CountryConfiguration.get then picks the entry for the configured country.
 */
package config

import appconfig.AppConfiguration
import featureflags.Team
import javax.inject.Inject

/** The help-centre article on sign-in codes, per country. */
class MfaHelpFaqConfig @Inject constructor(config: AppConfiguration) :
    CountryConfiguration<MfaHelpFaqConfig.Faq>(config.countryCode) {
    data class Faq(val url: String)

    /**
     * baseUrl() is concatenated directly, so it must end with a slash for the path to be well
     * formed.
     */
    private val base = "${config.environment.baseUrl()}help/"

    /**
     * For example, a base ending in help/ with country "de" gives help/de/articles/sign-in-code.
     */
    private fun faq(country: String) = Faq("${base}$country/articles/sign-in-code")

    override val team = Team.CORE
    override val at = faq("at")
    override val au = faq("au")
    override val be = faq("be")
    override val bg = faq("bg")
    override val ca = faq("ca")
    override val ch = faq("ch")
    override val de = faq("de")
    override val dk = faq("dk")
    override val es = faq("es")
    override val ie = faq("ie")
    override val it = faq("it")
    override val lu = faq("lu")
    override val nl = faq("nl")
    override val pl = faq("pl")
    override val sk = faq("sk")
    override val uk = faq("uk")
}
