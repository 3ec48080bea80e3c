/*
 * Requests the banks for a restaurant from the web service in the current language, as the
 * coroutine data source for these parameters.
 */
package com.telvinor.android.repositories.idealbanks

import com.telvinor.android.repositories.service.CoroutineDataSource
import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.shared.request.RequestHelper
import javax.inject.Inject

/** The web service's iDEAL banks of a restaurant. */
class IdealBanksRemoteDataSource @Inject constructor(private val requestHelper: RequestHelper) :
    DataSourceAbstract, CoroutineDataSource<IdealBanksRequestParameters, IdealBanksResult> {

    /**
     * Calls getidealbanks with the restaurant id. The lambda passes the parsed result on only when
     * it is an IdealBanksResult, and otherwise gives null.
     */
    override suspend fun request(params: IdealBanksRequestParameters): RequestResponse<IdealBanksResult> =
        webServiceCall(requestHelper.inCurrentLanguage(IdealBanksResult::class.java, "getidealbanks", params.restaurantId)) { it as? IdealBanksResult }
}
