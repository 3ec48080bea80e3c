/*
 * Passes loaded order details and their arguments on to refreshOrderDetailsUI, under its named
 * args and orderDetails parameters.
 */
package com.telvinor.android.orderdetails

import com.telvinor.android.repositories.orderdetails.model.OrderDetails

internal suspend fun OrderDetailsViewModel.refreshOrderDetailsWithUi(
    orderArguments: OrderDetailsArguments,
    details: OrderDetails
) {
    refreshOrderDetailsUI(
        args = orderArguments,
        orderDetails = details
    )
}
