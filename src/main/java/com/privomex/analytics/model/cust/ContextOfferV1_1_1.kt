/*
 * Offer context carrying a required id, plus optional amounts and status, tagged with the Iglu
 * 1-1-1 schema URI.
 */
package com.privomex.analytics.model.cust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
public data class ContextOfferV1_1_1(
    public val id: String,
    public val minOrderAmount: Double? = null,
    public val value: Double? = null,
    public val status: Status? = null,
): SelfDescribing {
    @Serializable
    public enum class Status {
        /**
         * SerialName maps each constant to its lowercase JSON value, so APPLIED becomes "applied".
         */
        @SerialName("available") AVAILABLE,
        @SerialName("applied") APPLIED
    }

    override val schema: String get() = "iglu:jet.cust/cx_offer/jsonschema/1-1-1"
}
