package com.telvinor.android.repositories.menu.datasources

import com.telvinor.android.common.enums.Language

/** Whose menu to load, in which language. */
data class MenuParameters(val restaurantId: String, val language: Language)
