/*
 * Models a campaign attribution context that kotlinx.serialization can encode, with a required
 * provider and optional details that default to null, and reports a fixed schema URI through
 * SelfDescribing.
 */
package com.privomex.analytics.model.cust.marketing

import kotlinx.serialization.Serializable
import ui.SelfDescribing

/**
 * Context describing the attribution for a marketing campaign.
 */
@Serializable
data class ContextMmpAttributionV1_0_0(
    val provider: String,
    val channel: String? = null,
    val campaign: String? = null,
    val campaignType: String? = null,
    val url: String? = null,
    val advertisingPartnerName: String? = null,
    val feature: String? = null
) : SelfDescribing {
    /**
     * Computed getter with no backing field, so it stays out of the serialized fields and out of
     * data-class equality and copy.
     */
    override val schema: String get() = "iglu:jet.cust.marketing/cx_mmpAttribution/jsonschema/1-0-0"
}
