package com.telvinor.android.common.ext

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * The amount in the currency of the country (found through its default language), written the
 * way the user's language writes it.
 */
fun BigDecimal.asCurrencyString(
    countryCode: String,
    languageCode: String,
    countryDefaultLanguageIso: String
): String {
    val format = NumberFormat.getCurrencyInstance(Locale(languageCode, countryCode.uppercase()))
    format.currency = Currency.getInstance(Locale(countryDefaultLanguageIso, countryCode.uppercase()))
    return format.format(this)
}

/** A rating with one decimal, written the way the language writes it ("4.5", "4,5"). */
fun Double.asRating(languageCode: String): String =
    NumberFormat.getNumberInstance(Locale(languageCode)).apply {
        minimumFractionDigits = 1
        maximumFractionDigits = 1
    }.format(this)

/** A count of ratings with the language's digit grouping ("1,234", "1.234"). */
fun Int.asRatingString(languageCode: String): String =
    NumberFormat.getIntegerInstance(Locale(languageCode)).format(this)

/** A distance in kilometres with one decimal and the unit, written the way the language writes it ("1.5 km"). */
fun formatKilometresToString(kilometres: Double, languageCode: String): String =
    NumberFormat.getNumberInstance(Locale(languageCode)).apply {
        minimumFractionDigits = 1
        maximumFractionDigits = 1
    }.format(kilometres) + " km"
