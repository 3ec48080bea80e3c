package com.telvinor.android.domain.search.models

/**
 * A text the user searched for.
 */
data class RecentSearch(val text: String)
