package com.telvinor.android.search.presentation.models

/**
 * The search text, and whether it was picked from the recent searches rather than typed.
 */
data class SearchInput(
    val text: String,
    val fromRecentSearchSelection: Boolean = false,
)
