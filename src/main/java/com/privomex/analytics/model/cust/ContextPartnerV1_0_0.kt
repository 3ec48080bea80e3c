/*
 * A self-describing analytics context carrying a partner status, tagged with its jet.cust schema.
 */
package com.privomex.analytics.model.cust

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextPartnerV1_0_0(
    val status: String
) : SelfDescribing {
    override val schema: String get() = "iglu:jet.cust/cx_partner/jsonschema/1-0-0"
}
