package com.telvinor.android.tipping

import java.math.BigDecimal

/** What the Google Pay sheet of a tip is opened with: the country, the tip and its currency, and the platform's name. */
data class GooglePayData(
    val serviceCountry: String,
    val countryCode: String,
    val tipAmount: BigDecimal,
    val currencyCode: String,
    val platform: String
)
