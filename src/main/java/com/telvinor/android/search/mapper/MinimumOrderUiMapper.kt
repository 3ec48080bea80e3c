package com.telvinor.android.search.mapper

import com.telvinor.android.common.TextProvider
import java.math.BigDecimal
import javax.inject.Inject

internal class MinimumOrderUiMapper @Inject constructor() {

    /**
     * Each "$" in the template becomes the formatted amount, so 10 turns "Min. $" into "Min. €10.00".
     */
    fun mapToUi(
        minOrderValue: BigDecimal,
        countryCode: String,
        languageCode: String,
        countryDefaultLanguageIso: String
    ): String = TextProvider.get("restaurants", "restaurant", "minimum_order_abbreviation")
        .replace("$", formatAmount(minOrderValue, countryCode, languageCode, countryDefaultLanguageIso))
}
