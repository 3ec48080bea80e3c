/*
 * A self-describing analytics context carrying the user id, tagged with its schema.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextUserV1_0_0(
    val userId: String
) : SelfDescribing {
    override val schema: String get() = "iglu:jet/cx_user/jsonschema/1-0-0"
}
