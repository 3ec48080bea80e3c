/*
 * Keeps the order mode in one singleton field: getOrderModeDomainEnum returns the last value given
 * to set, or DELIVERY before any call.
 */
package com.telvinor.android.domain.search.repository

import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository

object FakeOrderModeRepository : OrderModeAndOrderFlowRepository {

    var cachedOrderMode = OrderModeDomainEnum.DELIVERY

    suspend fun set(orderMode: OrderModeDomainEnum) {
        cachedOrderMode = orderMode
    }

    override fun getOrderModeDomainEnum(): OrderModeDomainEnum = cachedOrderMode
}
