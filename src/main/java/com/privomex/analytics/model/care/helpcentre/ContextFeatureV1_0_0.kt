/*
 * Serializable context payload naming which help feature produced an event, tied through its
 * schema property to a fixed version 1-0-0 Iglu schema URI.
 */
package com.privomex.analytics.model.care.helpcentre

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextFeatureV1_0_0(
    val name: Name
) : SelfDescribing {

    override val schema: String get() = SCHEMA

    @Serializable
    enum class Name {
        /**
         * Each constant is written under its camel-case SerialName string, not its Kotlin name.
         */
        @SerialName("helpCentre") HELPCENTRE,
        @SerialName("helpAssistant") HELPASSISTANT,
        @SerialName("helpAutomation") HELPAUTOMATION,
        @SerialName("aiAssistant") AIASSISTANT,
    }

    companion object {
        private const val SCHEMA = "iglu:jet.care.helpcentre/cx_feature/jsonschema/1-0-0"
    }
}
