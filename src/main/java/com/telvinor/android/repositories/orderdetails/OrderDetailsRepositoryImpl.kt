/*
 * Keeps each successful body from the remote source in the session store, keyed by the whole
 * parameters. Reading the same order for another user or client id is therefore a separate entry.
 * clear removes one entry.
 */
package com.telvinor.android.repositories.orderdetails

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject

/**
 * ALWAYS answers from the session's copy when there is one; REFRESH (and any other policy) asks the
 * web service again and keeps a successful answer.
 */
class OrderDetailsRepositoryImpl @Inject constructor(
    private val remoteDataSource: OrderDetailsRemoteDataSource,
    private val localDataSource: OrderDetailsLocalDataSource
) : OrderDetailsRepository {

    override suspend fun get(params: OrderDetailsRequestParameters, cachePolicy: CachePolicy): RequestResponse<OrderDetails> {
        // A stored answer is returned with 200. A null policy type, EXPIRES and CLEAR never read
        // the store.
        if (cachePolicy.type == CachePolicy.Type.ALWAYS) localDataSource[params]?.let { return RequestResponse(200, it) }
        // Any response with a successBody is stored; a response without one leaves the old entry
        // as it was.
        return remoteDataSource.request(params).also { response -> response.successBody?.let { localDataSource[params] = it } }
    }

    override fun clear(params: OrderDetailsRequestParameters) {
        // After clear, the next ALWAYS read goes to the service.
        localDataSource.remove(params)
    }
}
