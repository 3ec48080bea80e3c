/*
 * Groups a country's ISO and internal codes, default language and support email; data-class
 * equality compares all four.
 */
package com.telvinor.android.domain.country.model

import com.telvinor.android.domain.language.model.LanguageDomainModel

data class CountryDomainModel(
    val isoCode: String,
    val internalCode: String,
    val defaultLanguage: LanguageDomainModel,
    val customerSupportEmailAddress: String
)
