/*
 * Same feature context as version 1-0-0, but its schema property points at the 1-0-1 Iglu URI and
 * its Name enum accepts one more value.
 */
package com.privomex.analytics.model.care.helpcentre

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextFeatureV1_0_1(
    val name: Name
) : SelfDescribing {

    override val schema: String get() = SCHEMA

    @Serializable
    enum class Name {
        @SerialName("helpCentre") HELPCENTRE,
        @SerialName("helpAssistant") HELPASSISTANT,
        @SerialName("helpAutomation") HELPAUTOMATION,
        @SerialName("aiAssistant") AIASSISTANT,
        /**
         * This is the one value absent from the 1-0-0 enum, so chatbot events need this class.
         */
        @SerialName("helpChatbot") HELPCHATBOT,
    }

    companion object {
        private const val SCHEMA = "iglu:jet.care.helpcentre/cx_feature/jsonschema/1-0-1"
    }
}
