/*
 * The order mode: delivery to the customer or pickup.
 */
package com.telvinor.android.domain.ordermode.model

enum class OrderModeDomainEnum {
    DELIVERY,
    PICKUP,
}
