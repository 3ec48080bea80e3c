package com.telvinor.android.repositories.orderdetails

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.service.RequestResponse

/** The details of a placed order, by its id. */
interface OrderDetailsRepository {
    suspend fun get(params: OrderDetailsRequestParameters, cachePolicy: CachePolicy = CachePolicy()): RequestResponse<OrderDetails>
}
