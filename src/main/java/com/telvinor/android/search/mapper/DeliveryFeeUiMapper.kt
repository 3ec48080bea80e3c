package com.telvinor.android.search.mapper

import com.telvinor.android.common.TextProvider
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

internal class DeliveryFeeUiMapper @Inject constructor() {

    /**
     * A fee of zero reads as free delivery; any other fee as the amount in the country's currency.
     */
    fun mapToUi(
        deliveryFee: BigDecimal,
        countryCode: String,
        languageCode: String,
        countryDefaultLanguageIso: String
    ): String =
        if (deliveryFee.signum() == 0) {
            TextProvider.get("restaurants", "restaurant", "free_delivery")
        } else {
            formatAmount(deliveryFee, countryCode, languageCode, countryDefaultLanguageIso)
        }
}

/**
 * The amount in the currency of the country (found through its default language), written the
 * way the user's language writes it.
 */
internal fun formatAmount(
    amount: BigDecimal,
    countryCode: String,
    languageCode: String,
    countryDefaultLanguageIso: String
): String {
    val format = NumberFormat.getCurrencyInstance(Locale(languageCode, countryCode.uppercase()))
    format.currency = Currency.getInstance(Locale(countryDefaultLanguageIso, countryCode.uppercase()))
    return format.format(amount)
}
