/*
 * Describes a partnership membership as a serializable analytics context; only provider is
 * required, and renewalDate is kept as a plain string.
 */
package com.privomex.analytics.model.cust.skip

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextPartnershipV1_0_0(
    val provider: String,
    val membershipId: String? = null,
    val renewalPrice: Double? = null,
    val renewalDate: String? = null
) : SelfDescribing {
    override val schema: String get() {
        return "iglu:jet.cust.skip/cx_partnership/jsonschema/1-0-0"
    }
}
