package com.telvinor.android.repositories.config

import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.service.fastly.FastlyRequestManager
import com.telvinor.android.repositories.service.requests.RequestErrorParser
import javax.inject.Inject

/**
 * Asks the CDN for the configuration in a language, conditionally when an earlier answer's
 * Last-Modified date is given: 304 then means that answer still stands.
 */
class ConfigRemoteDataSource @Inject constructor(private val fastlyRequestHelper: FastlyRequestHelper) : DataSourceAbstract {

    fun getFastlyUrl(language: String) =
        fastlyRequestHelper.baseUrl.trimEnd('/') + "/ws/" + FastlyRequestManager.getCountriesDataCdnVersion + "/getcountriesdata/" + language

    suspend fun request(language: String, lastModifiedDate: String?): RequestResponse<ConfigResult> = try {
        val response = fastlyRequestHelper.countriesRequest.create(FastlyRequestManager::class.java)
            .getCountriesData(lastModifiedDate ?: "", language).await()
        conditionalResponse(response) { it as? ConfigResult }
    } catch (t: Throwable) {
        TakeawayLog.log(t)
        RequestResponse(-1, error = RequestErrorParser.parse(t))
    }
}
