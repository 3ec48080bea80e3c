/*
 * Serializable voucher context with an optional code and amount, tagged with a fixed Iglu schema
 * URI.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextVoucherV2_0_1(val code: String? = null, val amount: Double? = null) : SelfDescribing {
    override val schema: String
        get() = "iglu:jet/cx_voucher/jsonschema/2-0-1"
}
