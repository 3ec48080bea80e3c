package legalmapping

import android.app.Application
import appconfig.AppConfiguration
import appconfig.CountryCode
import com.renvalio.legal.ui.R
import javax.inject.Inject
import legalstrategy.LegalItemStrategy

/**
 * Maps a legal deep link's item to its page: the tenant's copy of it on the legal pages' service.
 * An item with no title of its own is shown under the general legal title.
 */
class LegalItemStrategyMapper @Inject constructor(
    private val application: Application,
    private val appConfiguration: AppConfiguration,
    private val countryCode: CountryCode,
) {
    fun mapToStrategy(deepLinkType: String): LegalItemStrategy {
        val title = when (deepLinkType) {
            TERMS_OF_SERVICE -> R.string.legal_terms_of_service
            else -> R.string.legal_title
        }
        val url = "${appConfiguration.environment.baseUrl()}legal/${countryCode.name.lowercase()}/$deepLinkType"
        return LegalItemStrategy(deepLinkType, application.getString(title), url)
    }

    companion object {
        const val TERMS_OF_SERVICE = "termsofservice"
    }
}
