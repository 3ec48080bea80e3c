/*
 * Flattens an Order into the row's columns and builds an Order back from a row. A missing payment
 * is stored as method id -1 and read back as no payment. The delivery address is split into
 * columns and rebuilt only when the street column is set.
 */
package com.telvinor.android.repositories.order.model

import com.telvinor.android.domain.checkoutform.deliveryaddress.City
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.checkoutform.deliveryaddress.Postcode
import com.telvinor.android.domain.checkoutform.deliveryaddress.StreetNameAndHouseNumber
import com.telvinor.android.domain.placeorder.Order
import java.util.Date
import javax.inject.Inject

/**
 * Between a placed order and its row in `current_orders`. The row keeps the payment method and
 * whether the payment was saved, so an order read back needs no online payment any more.
 */
class OrderDataMapper @Inject constructor() {

    /**
     * timestamp defaults to now, so each save restamps the row; pass a value to keep a fixed time.
     * The date is stored as epoch milliseconds, and a null date stays null.
     */
    fun mapToData(order: Order, timestamp: Long = System.currentTimeMillis()) = with(order) {
        // The arguments are positional and must follow OrderData's constructor order. Swapping two
        // String? columns would still compile but would store values in the wrong columns.
        OrderData(
            orderId, orderNumber, orderInformation, foodTrackerUrl, foodTrackerShareUrl, clientId, adjustClientId,
            restaurantId, payment?.paymentMethodId ?: -1, payment?.isSuccessfulRecurringPayment ?: false,
            deliveryAddress?.userAddressId, deliveryAddress?.streetNameAndHouseNumber?.text, deliveryAddress?.postcode?.text,
            deliveryAddress?.city?.text, deliveryAddress?.accessCode, deliveryAddress?.apartmentName, deliveryAddress?.door,
            deliveryAddress?.entrance, deliveryAddress?.flatNumber, deliveryAddress?.floor, deliveryAddress?.intercom,
            deliveryAddress?.stock, deliveryAddress?.companyName, date?.time, timestamp
        )
    }

    /**
     * Null text columns come back as empty strings, while orderId and date stay nullable.
     */
    fun mapToDomain(data: OrderData) = with(data) {
        // Payment example: a stored method id 7 becomes NoOnlinePaymentRequired(7,
        // isSavedPayment), whatever the status was when saved. A stored -1 becomes null.
        Order(
            orderId = orderId,
            orderNumber = orderNumber,
            orderInformation = orderInformation.orEmpty(),
            foodTrackerUrl = foodTrackerUrl.orEmpty(),
            foodTrackerShareUrl = foodTrackerShareUrl.orEmpty(),
            clientId = clientId.orEmpty(),
            adjustClientId = adjustClientId.orEmpty(),
            restaurantId = restaurantId.orEmpty(),
            payment = Order.PaymentStatus.NoOnlinePaymentRequired(paymentMethodId, isSavedPayment).takeIf { paymentMethodId != -1 },
            deliveryAddress = streetAndHouseNumber?.let {
                // A row without a street drops the whole address, even if postcode or city were
                // stored. A null city becomes City of an empty string, and a null postcode stays
                // null.
                DeliveryAddress(
                    userAddressId, StreetNameAndHouseNumber(it), postcode?.let(::Postcode), City(city.orEmpty()),
                    accessCode, apartmentName, door, entrance, flatNumber, floor, intercom, stock, companyName
                )
            },
            date = date?.let(::Date)
        )
    }
}
