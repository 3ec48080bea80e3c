/*
 * Same shape as ContextBasketV1_0_0; only the reported schema version, 1-0-1, differs.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextBasketV1_0_1(
    val id: String,
) : SelfDescribing {
    override val schema: String get() = "iglu:jet/cx_basket/jsonschema/1-0-1"
}
