package com.telvinor.android.repositories.orderdetails

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.service.RequestResponse

/** Placed orders' details, read from the web service and kept for the session. */
interface OrderDetailsRepository {
    suspend fun get(params: OrderDetailsRequestParameters, cachePolicy: CachePolicy): RequestResponse<OrderDetails>

    fun clear(params: OrderDetailsRequestParameters)
}
