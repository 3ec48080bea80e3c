package com.telvinor.android.repositories.config

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.enums.LegalInfoType
import com.telvinor.android.repositories.service.RequestResponse

/** A country's legal pages in a language, by legal type. */
interface LegalUrlsRepository {
    suspend fun getLegalUrls(countryCode: String, languageCode: String, cachePolicy: CachePolicy = CachePolicy()): RequestResponse<LegalUrls>
}

/** The legal pages keyed by their legal type's number, as the web service gives them. */
class LegalUrls(val urls: Map<String, String>) {
    fun getUrlByLegalType(type: LegalInfoType): String? = urls[type.type.toString()]
}
