package com.telvinor.android

import com.telvinor.android.common.enums.Language
import com.telvinor.android.common.ext.asCurrencyString
import com.telvinor.android.repositories.config.country.Country
import java.math.BigDecimal
import java.util.Locale

/**
 * The name of the country [countryIso] in this language (an ISO language code), e.g. "nl".getTranslatedCountryName("DE") = "Duitsland".
 */
fun String.getTranslatedCountryName(countryIso: String): String = Locale("", countryIso).getDisplayCountry(Locale(this))

/**
 * The amount in the country's currency, written the way the language writes it.
 */
fun BigDecimal.asCurrencyString(country: Country, language: Language): String =
    asCurrencyString(country.isoCode, language.iso, language.iso)
