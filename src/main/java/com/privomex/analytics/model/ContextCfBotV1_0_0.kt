/*
 * Serializable bot-check context with a score and verified flag; isBot has a null default, so
 * input may omit it.
 */
package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextCfBotV1_0_0(
    val botScore: Int,
    val verifiedBot: Boolean,
    val isBot: Boolean? = null,
) : SelfDescribing {
    override val schema: String get() = "iglu:jet/cx_cfBot/jsonschema/1-0-0"
}
