/*
 * Builds tipping arguments from the order arguments and product list, then passes them to
 * updateTippingData. This happens only when tipping is available and at least one product exists;
 * otherwise the call does nothing.
 */
package com.telvinor.android.orderdetails

import com.telvinor.android.model.ProductDetails

internal suspend fun OrderDetailsViewModel.fetchTippingData(
    isAvailable: Boolean,
    productDetailsList: List<ProductDetails>,
    orderArguments: OrderDetailsArguments
) {
    if (isAvailable && productDetailsList.isNotEmpty()) {
        val tippingArguments = TippingArguments(
            orderId = orderArguments.orderId,
            orderInformation = orderArguments.orderInformation,
            restaurantId = orderArguments.restaurantId,
            products = productDetailsList,
            discount = orderArguments.discount,
            orderNumber = orderArguments.orderNumber
        )
        updateTippingData(tippingArguments)
    }
}
