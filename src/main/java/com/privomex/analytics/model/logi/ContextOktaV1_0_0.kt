/*
 * Serializable context payload holding one group string and one id string.
 */
package com.privomex.analytics.model.logi

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
internal data class ContextOktaV1_0_0(
    private val group: String,
    private val id: String
) : SelfDescribing {
    /**
     * Getter builds no state; it always returns the 1-0-0 schema URI.
     */
    override val schema: String get() =
        "iglu:jet.logi/cx_okta/jsonschema/1-0-0"
}
