package com.telvinor.android.tipping

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * What the tip-the-driver screen is opened with, as TippingData gives it: a tip on a placed order
 * (by order id) or on a restaurant's order not known by id yet (by its order information), the
 * order's amount, the page the tip payment returns to, whether the device can pay with Google Pay,
 * and the order number shown.
 */
sealed class TipDriverArguments : Parcelable {
    abstract val orderAmount: BigDecimal
    abstract val returnUrl: String
    abstract val googlePaySupportedDevice: Boolean
    abstract val orderNumber: String

    @Parcelize
    data class OrderBased(
        val orderId: String,
        override val orderAmount: BigDecimal,
        override val returnUrl: String,
        override val googlePaySupportedDevice: Boolean,
        override val orderNumber: String
    ) : TipDriverArguments()

    @Parcelize
    data class RestaurantBased(
        val restaurantId: String,
        val orderInformation: String,
        override val orderAmount: BigDecimal,
        override val returnUrl: String,
        override val googlePaySupportedDevice: Boolean,
        override val orderNumber: String
    ) : TipDriverArguments()
}
