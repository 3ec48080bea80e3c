/*
 * Holds a contact reason and sub-reason, each in a local and a global form, as a serializable
 * context whose fields may all be absent.
 */
package com.privomex.analytics.model.care.helpcentre

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextContactReasonV1_0_0(
    val reasonLocal: String? = null,
    val reasonGlobal: String? = null,
    val subReasonLocal: String? = null,
    val subReasonGlobal: String? = null
) : SelfDescribing {
    override val schema: String get() {
        return "iglu:jet.care.helpcentre/cx_contactReason/jsonschema/1-0-0"
    }
}
