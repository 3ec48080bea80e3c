/*
 * Flow context payload carrying a free-text flow name and an optional query id that defaults to
 * null when not given; its schema property ties it to the cx_flow 1-0-0 Iglu URI.
 */
package com.privomex.analytics.model.care.helpcentre

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextFlowV1_0_0(
    val name: String,
    val queryId: String? = null
) : SelfDescribing {

    override val schema: String get() = SCHEMA

    companion object {
        private const val SCHEMA = "iglu:jet.care.helpcentre/cx_flow/jsonschema/1-0-0"
    }
}
