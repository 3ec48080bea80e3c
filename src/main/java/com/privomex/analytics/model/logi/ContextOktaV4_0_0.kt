/*
 * Serializable context payload holding a groups list, differing from the 3-0-0 shape only in field
 * and wrapper names.
 */
package com.privomex.analytics.model.logi

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline
import ui.SelfDescribing

@Serializable
internal data class ContextOktaV4_0_0(
    private val groups: List<Group>
) : SelfDescribing {
    /**
     * Inline wrapper that serializes as its underlying string.
     */
    @Serializable
    @JvmInline
    value class Group(val value: String)

    /**
     * Version 4-0-0 of the cx_okta schema.
     */
    override val schema: String get() =
        "iglu:jet.logi/cx_okta/jsonschema/4-0-0"
}
