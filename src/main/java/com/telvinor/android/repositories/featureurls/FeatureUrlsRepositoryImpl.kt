/*
 * Unwraps the data source's response into its map for the domain layer, and turns a failed
 * response into a thrown exception.
 */
package com.telvinor.android.repositories.featureurls

import com.telvinor.android.domain.featureurls.repository.FeatureUrlsRepository
import javax.inject.Inject

/** A failed request throws its error. */
class FeatureUrlsRepositoryImpl @Inject constructor(private val dataSource: FeatureUrlsDataSource) : FeatureUrlsRepository {
    override suspend fun getFeatureUrls(countryCode: String): Map<String, String> {
        val response = dataSource.request(countryCode)
        // A body on an unsuccessful response is ignored. When there is no request error, the
        // status code goes into the exception message.
        return response.successBody?.takeIf { response.isSuccessful }
            ?: throw response.requestError ?: IllegalStateException("Feature URLs not loaded (${response.statusCode})")
    }
}
