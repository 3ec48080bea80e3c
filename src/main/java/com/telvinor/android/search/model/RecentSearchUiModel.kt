/*
 * Wraps the text of one recent search as a UI value.
 */
package com.telvinor.android.search.model

data class RecentSearchUiModel(val text: String)
