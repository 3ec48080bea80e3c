package com.telvinor.android.repositories.config

import javax.inject.Inject

/** Legal pages already read, by country and language, for this run of the app. */
class LegalUrlsLocalDataSource @Inject constructor() {
    private val cache = mutableMapOf<Pair<String, String>, LegalUrls>()

    fun get(countryCode: String, languageCode: String): LegalUrls? = cache[countryCode to languageCode]

    fun set(countryCode: String, languageCode: String, urls: LegalUrls?) {
        if (urls == null) cache.remove(countryCode to languageCode) else cache[countryCode to languageCode] = urls
    }
}
