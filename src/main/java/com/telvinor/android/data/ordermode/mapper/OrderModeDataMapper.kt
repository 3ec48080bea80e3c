/*
 * Translates the domain order mode into the data-layer enum used by remote sources.
 */
package com.telvinor.android.data.ordermode.mapper

import com.telvinor.android.data.ordermode.model.OrderModeDataEnum
import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum
import javax.inject.Inject

class OrderModeDataMapper @Inject constructor() {
    /**
     * This when is an expression over an enum, so a new domain mode will not compile until it gets
     * a mapping here.
     */
    fun mapToData(orderMode: OrderModeDomainEnum) = when (orderMode) {
        OrderModeDomainEnum.DELIVERY -> OrderModeDataEnum.DELIVERY
        OrderModeDomainEnum.PICKUP -> OrderModeDataEnum.PICKUP
    }
}
