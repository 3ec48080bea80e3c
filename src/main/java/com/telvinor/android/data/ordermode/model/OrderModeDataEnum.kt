package com.telvinor.android.data.ordermode.model

/**
 * The order mode as the data layer hands it to its remote sources.
 */
enum class OrderModeDataEnum {
    DELIVERY,
    PICKUP,
}
