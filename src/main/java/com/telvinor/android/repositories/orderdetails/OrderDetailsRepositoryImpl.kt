package com.telvinor.android.repositories.orderdetails

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.service.RequestResponse
import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import java.net.HttpURLConnection.HTTP_RESET
import javax.inject.Inject

/**
 * Order details from the web service, kept in memory by order id: ALWAYS/EXPIRES read the kept ones
 * first, REFRESH asks again, NEVER does not keep the answer, CLEAR forgets the order.
 */
class OrderDetailsRepositoryImpl @Inject constructor(
    private val remoteDataSource: OrderDetailsRemoteDataSource,
    private val localDataSource: OrderDetailsLocalDataSource
) : OrderDetailsRepository {

    override suspend fun get(params: OrderDetailsRequestParameters, cachePolicy: CachePolicy): RequestResponse<OrderDetails> {
        when (cachePolicy.type) {
            CachePolicy.Type.CLEAR -> return RequestResponse(HTTP_RESET, localDataSource.remove(params.orderId))
            CachePolicy.Type.REFRESH, CachePolicy.Type.NEVER -> Unit
            else -> localDataSource.get(params.orderId)?.let { return RequestResponse(HTTP_NOT_MODIFIED, it) }
        }
        val response = remoteDataSource.request(params)
        if (cachePolicy.type != CachePolicy.Type.NEVER && response.isSuccessful) {
            response.successBody?.let { localDataSource.set(params.orderId, it) }
        }
        return response
    }
}
