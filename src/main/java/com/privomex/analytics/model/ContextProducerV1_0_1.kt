package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

/**
 * The team that produced the event.
 */
@Serializable
data class ContextProducerV1_0_1(
    val team: String
) : SelfDescribing {
    override val schema: String get() = "iglu:jet/cx_producer/jsonschema/1-0-1"
}
