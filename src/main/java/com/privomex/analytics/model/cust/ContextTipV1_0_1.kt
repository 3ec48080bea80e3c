/*
 * Same status-plus-optional-amount tip payload as version 1-0-0, differing only in the schema URI
 * its getter returns.
 */
package com.privomex.analytics.model.cust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextTipV1_0_1(
    val status: Status,
    val amount: Double? = null
) : SelfDescribing {

    override val schema: String get() {
        return "iglu:jet.cust/cx_tip/jsonschema/1-0-1"
    }

    @Serializable
    enum class Status {
        @SerialName("start")
        START,

        @SerialName("success")
        SUCCESS,

        @SerialName("error")
        ERROR,

        /**
         * Encoded with a space rather than an underscore, so the JSON value reads "in progress".
         */
        @SerialName("in progress")
        IN_PROGRESS
    }
}
