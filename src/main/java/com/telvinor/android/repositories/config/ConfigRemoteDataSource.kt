package com.telvinor.android.repositories.config

import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.service.fastly.FastlyRequestManager
import javax.inject.Inject

/**
 * Asks the CDN for the configuration in a language, conditionally when an earlier answer's
 * Last-Modified date is given: 304 then means that answer still stands.
 */
class ConfigRemoteDataSource @Inject constructor(private val fastlyRequestHelper: FastlyRequestHelper) : DataSourceAbstract {

    fun getFastlyUrl(language: String) =
        fastlyRequestHelper.baseUrl.trimEnd('/') + "/ws/" + FastlyRequestManager.getCountriesDataCdnVersion + "/getcountriesdata/" + language

    suspend fun request(language: String, lastModifiedDate: String?): RequestResponse<ConfigResult> = guardedCall({
        fastlyRequestHelper.countriesRequest.create(FastlyRequestManager::class.java)
            .getCountriesData(lastModifiedDate ?: "", language).await()
    }) { it as? ConfigResult }
}
