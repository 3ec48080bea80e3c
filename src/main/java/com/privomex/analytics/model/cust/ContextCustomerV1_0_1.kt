/*
 * A self-describing analytics context carrying a customer status, tagged with its jet.cust schema.
 */
package com.privomex.analytics.model.cust

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextCustomerV1_0_1(
    val status: String
) : SelfDescribing {
    override val schema: String get() = "iglu:jet.cust/cx_customer/jsonschema/1-0-1"
}
