/*
 * The CDN URL is built from the helper's base URL, and the product information is fetched through
 * FastlyRequestManager inside guardedCall. The raw result is cast with as?, so anything that is
 * not an AdditivesAllergensResult becomes null in the mapping step.
 */
package com.telvinor.android.repositories.additivesallergens

import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.service.fastly.FastlyRequestManager
import javax.inject.Inject

/** Asks the CDN for a product's additives and allergens (its product information). */
class AdditivesAllergensDataSource @Inject constructor(private val fastlyRequestHelper: FastlyRequestHelper) : DataSourceAbstract {

    /**
     * trimEnd avoids a double slash; a base ending in "/" with ids r1 and p9 gives
     * base/ws/<cdnVersion>/getproductinfo/r1/p9. The ids are appended without encoding.
     */
    fun getFastlyUrl(restaurantId: String, productId: String) =
        fastlyRequestHelper.baseUrl.trimEnd('/') + "/ws/" + FastlyRequestManager.cdnVersion + "/getproductinfo/" + restaurantId + "/" + productId

    suspend fun request(restaurantId: String, productId: String): RequestResponse<AdditivesAllergensResult> = guardedCall({
        // A new service instance is created on each call, and await suspends until the call
        // completes.
        fastlyRequestHelper.additivesAllergensRequest.create(FastlyRequestManager::class.java)
            .getProductInformationAsync(restaurantId, productId).await()
    }) { it as? AdditivesAllergensResult }
}
