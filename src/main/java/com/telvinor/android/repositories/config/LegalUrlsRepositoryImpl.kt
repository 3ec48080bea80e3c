package com.telvinor.android.repositories.config

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.service.RequestResponse
import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import java.net.HttpURLConnection.HTTP_RESET
import java.util.HashMap
import javax.inject.Inject
import com.telvinor.android.domain.legalurls.LegalUrlsRepository as DomainLegalUrlsRepository

/**
 * Legal pages from the web service, kept in memory per country and language: ALWAYS/EXPIRES read
 * the kept ones first, REFRESH asks again, NEVER does not keep the answer, CLEAR forgets them.
 */
class LegalUrlsRepositoryImpl @Inject constructor(
    private val remoteDataSource: LegalUrlsRemoteDataSource,
    private val localDataSource: LegalUrlsLocalDataSource
) : LegalUrlsRepository, DomainLegalUrlsRepository {

    override suspend fun getLegalUrls(countryCode: String, languageCode: String, cachePolicy: CachePolicy): RequestResponse<LegalUrls> {
        when (cachePolicy.type) {
            CachePolicy.Type.CLEAR -> return RequestResponse(HTTP_RESET, localDataSource.get(countryCode, languageCode)
                .also { localDataSource.set(countryCode, languageCode, null) })
            CachePolicy.Type.REFRESH, CachePolicy.Type.NEVER -> Unit
            else -> localDataSource.get(countryCode, languageCode)?.let { return RequestResponse(HTTP_NOT_MODIFIED, it) }
        }
        val response = remoteDataSource.request(countryCode, languageCode)
        if (cachePolicy.type != CachePolicy.Type.NEVER && response.isSuccessful) {
            response.successBody?.let { localDataSource.set(countryCode, languageCode, it) }
        }
        return response
    }

    /** The pages keyed by legal type number; a failed request throws its error. */
    override suspend fun get(countryCode: String, languageCode: String, cachePolicy: CachePolicy): HashMap<String, String> {
        val response = getLegalUrls(countryCode, languageCode, cachePolicy)
        val urls = response.successBody?.takeIf { response.isSuccessful }
            ?: throw response.requestError ?: IllegalStateException("Legal URLs not loaded (${response.statusCode})")
        return HashMap(urls.urls)
    }
}
