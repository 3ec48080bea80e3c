/*
 * Models the outcome of creating an order: a success carrying the order, or one of several failure
 * cases.
 */
package com.telvinor.android.checkout.overview

import com.telvinor.android.core.checkout.overview.PostcodeStatus
import com.telvinor.android.deprecateddata.DeprecatedOrder

sealed class CreateOrderResult {
    data class Success(val order: DeprecatedOrder) : CreateOrderResult()
    /**
     * Carries the postcode status that made order creation fail.
     */
    data class PostcodeError(val postcodeStatus: PostcodeStatus) : CreateOrderResult()
    object MissingDeliveryAddressDataError : CreateOrderResult()
    object MissingPersonalDetailsDataError : CreateOrderResult()
    object MissingOrderTimeError : CreateOrderResult()
}
