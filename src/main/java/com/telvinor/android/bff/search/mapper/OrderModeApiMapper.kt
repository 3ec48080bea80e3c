/*
 * Gives one constant string per order mode, chosen by an exhaustive when.
 */
package com.telvinor.android.bff.search.mapper

import com.telvinor.android.data.ordermode.model.OrderModeDataEnum
import javax.inject.Inject

/** The search endpoint's filterShippingType value. */
class OrderModeApiMapper @Inject constructor() {
    /**
     * A new enum constant stops compilation until it is given a string here.
     */
    fun mapToApi(orderMode: OrderModeDataEnum) = when (orderMode) {
        OrderModeDataEnum.DELIVERY -> "delivery"
        OrderModeDataEnum.PICKUP -> "pickup"
    }
}
