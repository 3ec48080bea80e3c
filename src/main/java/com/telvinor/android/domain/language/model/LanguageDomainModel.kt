package com.telvinor.android.domain.language.model

/**
 * A language by its iso code, e.g. "en" or "nl-NL".
 */
data class LanguageDomainModel(
    val isoCode: String
)
