/*
 * Basket context reporting schema 1-0-2, which adds two optional fee amounts to the id and total.
 */
package com.privomex.analytics.model.cust

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextBasketV1_0_2(
    val id: String,
    val total: Double,
    val deliveryFee: Double? = null,
    val serviceFee: Double? = null
): SelfDescribing {
    override val schema: String get() =  "iglu:jet.cust/cx_basket/jsonschema/1-0-2"
}
