/*
 * Pairs the current search input with its debounced counterpart.
 */
package com.telvinor.android.search.presentation.models

data class SearchInputsCombined(
    val searchInput: SearchInput,
    val searchInputDebounced: SearchInput,
)
