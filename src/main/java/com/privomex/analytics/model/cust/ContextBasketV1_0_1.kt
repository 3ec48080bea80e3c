/*
 * Same id-and-total basket shape as 1-0-0; only the reported schema URI differs, naming version
 * 1-0-1.
 */
package com.privomex.analytics.model.cust

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextBasketV1_0_1(
    val id: String,
    val total: Double,
): SelfDescribing {
    override val schema: String get() = "iglu:jet.cust/cx_basket/jsonschema/1-0-1"
}
