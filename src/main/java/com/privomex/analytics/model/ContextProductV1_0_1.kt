package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

/**
 * Snowplow context for representing a product.
 * @property id The unique identifier of the product.
 */
@Serializable
data class ContextProductV1_0_1(
    val id: String
) : SelfDescribing {

    /**
     * Version 1-0-1 serializes only id, so price and quantity cannot be sent under it.
     */
    override val schema: String get() = "iglu:jet/cx_product/jsonschema/1-0-1"
}
