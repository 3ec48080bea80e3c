package com.telvinor.android.repositories.impressum

import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.service.fastly.FastlyRequestManager
import javax.inject.Inject

/**
 * Asks the CDN for a restaurant's imprint, conditionally when an earlier answer's Last-Modified date
 * is given: 304 then means that answer still stands.
 */
class ImpressumDataSource @Inject constructor(private val fastlyRequestHelper: FastlyRequestHelper) : DataSourceAbstract {

    fun getFastlyUrl(restaurantId: String) =
        fastlyRequestHelper.baseUrl.trimEnd('/') + "/ws/" + FastlyRequestManager.cdnVersion + "/getimpressumdata/" + restaurantId

    suspend fun request(restaurantId: String, lastModifiedDate: String?): RequestResponse<ImpressumResult> = guardedCall({
        fastlyRequestHelper.restaurantImpressumRequest.create(FastlyRequestManager::class.java)
            .getRestaurantImpressum(lastModifiedDate ?: "", restaurantId).await()
    }) { it as? ImpressumResult }
}
