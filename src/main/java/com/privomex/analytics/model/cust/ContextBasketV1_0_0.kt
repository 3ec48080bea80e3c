/*
 * Serializable basket context holding an id and total, which reports the 1-0-0 Iglu schema URI.
 */
package com.privomex.analytics.model.cust

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextBasketV1_0_0(
    val id: String,
    val total: Double,
): SelfDescribing {
    override val schema: String get() = "iglu:jet.cust/cx_basket/jsonschema/1-0-0"
}
