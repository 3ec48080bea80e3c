/*
 * Serializable basket context holding only an id, reported under schema version 1-0-0.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextBasketV1_0_0(
    val id: String,
) : SelfDescribing {
    override val schema: String get() = "iglu:jet/cx_basket/jsonschema/1-0-0"
}
