/*
 * Formats an amount as currency for the locale the app's locale manager gives for currencies.
 */
package money

import locale.AppLocaleManager
import java.text.NumberFormat
import java.util.Currency
import javax.inject.Inject

/**
 * Formats amounts in the country's currency and locale.
 */
class DefaultMoneyFormatter @Inject constructor(private val appLocaleManager: AppLocaleManager) : MoneyFormatter {
    override fun format(amount: Double): String {
        val locale = appLocaleManager.getCurrencyLocale()
        // The currency comes from the same locale as the number format, so the symbol and the
        // separators agree; e.g. a UK locale with 2.5 gives "£2.50".
        return NumberFormat.getCurrencyInstance(locale).apply { currency = Currency.getInstance(locale) }.format(amount)
    }
}
