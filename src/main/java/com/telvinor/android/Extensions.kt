package com.telvinor.android

import java.util.Locale

/**
 * The name of the country [countryIso] in this language (an ISO language code), e.g. "nl".getTranslatedCountryName("DE") = "Duitsland".
 */
fun String.getTranslatedCountryName(countryIso: String): String = Locale("", countryIso).getDisplayCountry(Locale(this))
