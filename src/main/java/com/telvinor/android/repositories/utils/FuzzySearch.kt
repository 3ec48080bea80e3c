package com.telvinor.android.repositories.utils

/**
 * Items whose text holds every character of [query] in order, ignoring case and spaces; items
 * holding the query as one piece come first. A blank query keeps every item.
 */
fun <T> List<T>.fuzzySearch(query: String, text: (T) -> String): List<T> {
    val needle = query.filterNot { it.isWhitespace() }.lowercase()
    if (needle.isEmpty()) return this
    val matches = filter { item ->
        val haystack = text(item).lowercase()
        var index = 0
        for (char in haystack) if (index < needle.length && char == needle[index]) index++
        index == needle.length
    }
    return matches.sortedBy { !text(it).lowercase().contains(query.trim().lowercase()) }
}
