/*
 * Serializable context payload holding a list of group values, each wrapped in an inline value
 * class.
 */
package com.privomex.analytics.model.logi

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline
import ui.SelfDescribing

@Serializable
internal data class ContextOktaV3_0_0(
    private val group: List<Grou>
) : SelfDescribing {
    /**
     * As a serializable inline class, it encodes as its bare string, so the list serializes as
     * plain strings.
     */
    @Serializable
    @JvmInline
    value class Grou(val value: String)

    override val schema: String get() =
        "iglu:jet.logi/cx_okta/jsonschema/3-0-0"
}
