package com.telvinor.android.orderdetails

import android.os.Parcelable
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * What the order details screen is opened with: the order and its restaurant, the amounts of its
 * summary, what a reorder needs (customer location, delivery area, order mode, restaurant
 * coordinates) and which buttons, tracker and tipping the screen shows. Only the order id is
 * always known; a push notification gives nothing else.
 */
@Parcelize
data class OrderDetailsArguments(
    val orderId: String,
    val orderNumber: String? = null,
    val foodTrackerUrl: String? = null,
    val foodTrackerSharableUrl: String? = null,
    val foodTrackerEnabled: Boolean = false,
    val restaurantId: String? = null,
    val restaurantName: String? = null,
    val restaurantLogoUrl: String? = null,
    val customerLocation: RestaurantListLocation? = null,
    val discount: BigDecimal? = null,
    val voucher: BigDecimal? = null,
    val takeawayPay: BigDecimal? = null,
    val deliveryCost: BigDecimal? = null,
    val transactionCost: BigDecimal? = null,
    val paymentMethodReference: Int? = null,
    val totalPrice: BigDecimal? = null,
    val orderMode: OrderMode? = null,
    val deliveryAreaId: String? = null,
    val deliveryAreaName: String? = null,
    val postcode: String? = null,
    val restaurantLatitude: Double? = null,
    val restaurantLongitude: Double? = null,
    val showUpButton: Boolean = false,
    val showNewOrderButton: Boolean = true,
    val isTippingEnabled: Boolean = false,
    val orderInformation: String? = null,
    val hasCoordinates: Boolean = false,
    val showHeaderLogo: Boolean = true
) : Parcelable
