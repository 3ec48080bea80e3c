/*
 * Order context where id and total are required and status and timestamp may be left out; the
 * schema getter reports version 1-0-0.
 */
package com.privomex.analytics.model.cust

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
public data class ContextOrderV1_0_0(
    public val id: String,
    public val total: Double,
    public val status: String? = null,
    public val timestamp: String? = null
): SelfDescribing {
    override val schema: String get() = "iglu:jet.cust/cx_order/jsonschema/1-0-0"
}
