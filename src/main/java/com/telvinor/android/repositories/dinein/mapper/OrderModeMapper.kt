package com.telvinor.android.repositories.dinein.mapper

import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum
import com.telvinor.android.repositories.enums.OrderMode
import javax.inject.Inject

/**
 * The domain knows delivery and pickup only: pickup stays pickup, every other mode is delivery.
 */
class OrderModeMapper @Inject constructor() {
    fun toDomain(orderMode: OrderMode): OrderModeDomainEnum =
        if (orderMode == OrderMode.PICKUP) OrderModeDomainEnum.PICKUP else OrderModeDomainEnum.DELIVERY
}
