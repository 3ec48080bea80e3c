package cookies

import android.app.Application
import android.content.Context
import com.renvalio.experiment.fullstack.ConsentFeature
import javax.inject.Inject

/**
 * The user's cookie choices as the analytics tools need them: analytics (measurement) and
 * marketing (ads and attribution). Under the data consent rules nothing is allowed until the user
 * has chosen; without them consent is automatic (the consent context events carry says so).
 */
class CookiesToAnalyticsMapper @Inject constructor(
    private val application: Application,
    private val consentFeature: ConsentFeature,
) {

    data class AnalyticsConsent(val isAnalyticsAllowed: Boolean, val isMarketingAllowed: Boolean, val hasChosen: Boolean)

    fun map(): AnalyticsConsent {
        if (!consentFeature.isFeatureEnabled()) return AnalyticsConsent(true, true, hasChosen = false)
        val prefs = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        return AnalyticsConsent(
            isAnalyticsAllowed = prefs.getBoolean(KEY_ANALYTICS, false),
            isMarketingAllowed = prefs.getBoolean(KEY_MARKETING, false),
            hasChosen = prefs.contains(KEY_ANALYTICS),
        )
    }

    companion object {
        const val PREFERENCES = "cookies_preferences"
        const val KEY_ANALYTICS = "analytics_cookies"
        const val KEY_MARKETING = "marketing_cookies"
    }
}
