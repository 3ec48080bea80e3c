package com.telvinor.android.repositories.deliveryarea

import java.io.Serializable
import java.math.BigDecimal

/**
 * What delivering to one area costs: the cost ranges and the minimum order value.
 */
data class DeliveryDetails(
    val deliveryCostRanges: List<DeliveryCostRange>?,
    val minimumOrderCost: BigDecimal
) : Serializable
