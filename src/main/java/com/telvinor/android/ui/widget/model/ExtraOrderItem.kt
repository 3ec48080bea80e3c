package com.telvinor.android.ui.widget.model

/**
 * One extra line of an order's summary below its products (a discount, the delivery or
 * transaction costs, the total paid): its title and the amount already formatted as money.
 */
data class ExtraOrderItem(val title: String, val amount: String)
