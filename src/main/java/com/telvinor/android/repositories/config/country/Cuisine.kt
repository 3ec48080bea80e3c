package com.telvinor.android.repositories.config.country

import com.telvinor.android.common.enums.Language

/**
 * A kind of food a country's restaurants are listed under, named per language.
 */
data class Cuisine(
    val id: Int,
    val name: Map<Language, String> = emptyMap()
)
