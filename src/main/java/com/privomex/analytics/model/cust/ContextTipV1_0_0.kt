/*
 * Serializable tip context event holding a required status and an optional amount, labelled with
 * the schema URI from its getter.
 */
package com.privomex.analytics.model.cust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextTipV1_0_0(
    val status: Status,
    val amount: Double? = null
) : SelfDescribing {

    /**
     * The getter has no backing field, so kotlinx.serialization leaves the schema out of the
     * encoded JSON.
     */
    override val schema: String get() {
        return "iglu:jet.cust/cx_tip/jsonschema/1-0-0"
    }

    @Serializable
    enum class Status {
        @SerialName("start")
        START,

        @SerialName("success")
        SUCCESS,

        @SerialName("error")
        ERROR,

        @SerialName("in progress")
        IN_PROGRESS
    }
}
