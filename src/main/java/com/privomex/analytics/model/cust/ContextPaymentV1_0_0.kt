/*
 * A self-describing analytics context carrying the payment method, tagged with its jet.cust
 * schema.
 */
package com.privomex.analytics.model.cust

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextPaymentV1_0_0(
    val paymentMethod: String
) : SelfDescribing {
    override val schema: String get() = "iglu:jet.cust/cx_payment/jsonschema/1-0-0"
}
