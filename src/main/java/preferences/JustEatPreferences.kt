package preferences

import android.app.Application
import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Preferences of the app's sessions: state that outlives a screen, such as a payment under way.
 */
@Singleton
class JustEatPreferences @Inject constructor(application: Application) {
    private val prefs = application.getSharedPreferences("je_preferences", Context.MODE_PRIVATE)

    val isPaymentInProgress: Boolean get() = prefs.getBoolean(KEY_PAYMENT_IN_PROGRESS, false)

    fun setPaymentInProgress(isPaymentInProgress: Boolean) =
        prefs.edit().putBoolean(KEY_PAYMENT_IN_PROGRESS, isPaymentInProgress).apply()

    fun setCheckoutInProgress(isCheckoutInProgress: Boolean) =
        prefs.edit().putBoolean(KEY_CHECKOUT_IN_PROGRESS, isCheckoutInProgress).apply()

    /** The attributes features are evaluated against: the string values these preferences hold. */
    fun evaluationProperties(): Map<String, String> =
        prefs.all.mapNotNull { (key, value) -> (value as? String)?.let { key to it } }.toMap()

    private companion object {
        const val KEY_PAYMENT_IN_PROGRESS = "payment_in_progress"
        const val KEY_CHECKOUT_IN_PROGRESS = "checkout_in_progress"
    }
}
