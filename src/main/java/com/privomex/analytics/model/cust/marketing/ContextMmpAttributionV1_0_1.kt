/*
 * Carries the same provider and optional campaign fields as ContextMmpAttributionV1_0_0, so both
 * classes encode the same property names. The two differ only in the schema URI they report.
 */
package com.privomex.analytics.model.cust.marketing

import kotlinx.serialization.Serializable
import ui.SelfDescribing

/**
 * Context describing the attribution for a marketing campaign.
 */
@Serializable
data class ContextMmpAttributionV1_0_1(
    val provider: String,
    val channel: String? = null,
    val campaign: String? = null,
    val campaignType: String? = null,
    val url: String? = null,
    val advertisingPartnerName: String? = null,
    val feature: String? = null
) : SelfDescribing {
    /**
     * This URI, ending in 1-0-1, is the only value that sets this class apart from
     * ContextMmpAttributionV1_0_0.
     */
    override val schema: String get() = "iglu:jet.cust.marketing/cx_mmpAttribution/jsonschema/1-0-1"
}
