package com.telvinor.android.common.analytics.mapper

import java.util.Locale
import javax.inject.Inject

/**
 * The form a search query is reported in: trimmed, inner whitespace collapsed, lower case.
 */
class AnalyticsSearchQueryMapper @Inject constructor() {
    fun map(query: String): String = query.trim().replace(WHITESPACE, " ").lowercase(Locale.ROOT)

    private companion object {
        val WHITESPACE = Regex("\\s+")
    }
}
