/*
 * Order context that matches version 1-0-0 except that total is nullable and defaults to null,
 * reported under schema version 1-0-1.
 */
package com.privomex.analytics.model.cust

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
public data class ContextOrderV1_0_1(
    public val id: String,
    public val total: Double? = null,
    public val status: String? = null,
    public val timestamp: String? = null
): SelfDescribing {
    override val schema: String get() = "iglu:jet.cust/cx_order/jsonschema/1-0-1"
}
