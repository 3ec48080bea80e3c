package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

/**
 * Snowplow context for representing a product.
 * @property id The unique identifier of the product.
 * @property price The price of the product.
 * @property quantity The quantity of the product.
 */
@Serializable
data class ContextProductV1_0_0(
    val id: String,
    val price: Double? = null,
    val quantity: Int? = null
) : SelfDescribing {

    /**
     * This shares the cx_product name with ContextProductV1_0_1. Only this 1-0-0 version carries
     * price and quantity.
     */
    override val schema: String get() = "iglu:jet/cx_product/jsonschema/1-0-0"
}
