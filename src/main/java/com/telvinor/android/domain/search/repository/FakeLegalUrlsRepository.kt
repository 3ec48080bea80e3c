/*
 * Answers every legal-URL lookup with a new empty map, whatever the country code, language code or
 * cache policy.
 */
package com.telvinor.android.domain.search.repository

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.legalurls.LegalUrlsRepository

import java.util.HashMap

object FakeLegalUrlsRepository : LegalUrlsRepository {
    override suspend fun get(
        countryCode: String,
        languageCode: String,
        cachePolicy: CachePolicy
    ): HashMap<String, String> = hashMapOf()
}
