/*
 * Declares a suspending fetch of legal URLs as a string map for a country, language and cache
 * policy.
 */
package com.telvinor.android.domain.legalurls

import com.telvinor.android.domain.CachePolicy
import java.util.HashMap

interface LegalUrlsRepository {
    suspend fun get(countryCode: String, languageCode: String, cachePolicy: CachePolicy): HashMap<String, String>
}
