/*
 * Serializable context payload with only a group string and no id.
 */
package com.privomex.analytics.model.logi

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
internal data class ContextOktaV2_0_0(
    private val group: String
) : SelfDescribing {
    /**
     * Points at version 2-0-0 of the same cx_okta schema.
     */
    override val schema: String get() =
        "iglu:jet.logi/cx_okta/jsonschema/2-0-0"
}
