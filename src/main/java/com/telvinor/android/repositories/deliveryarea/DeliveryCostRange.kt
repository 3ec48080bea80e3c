package com.telvinor.android.repositories.deliveryarea

import java.io.Serializable
import java.math.BigDecimal

/**
 * The delivery cost for order values from minimumOrderValue (inclusive) up to maximumOrderValue
 * (exclusive); a maximum of zero leaves the range open.
 */
data class DeliveryCostRange(
    val minimumOrderValue: BigDecimal,
    val maximumOrderValue: BigDecimal,
    val deliveryCost: BigDecimal
) : Serializable
