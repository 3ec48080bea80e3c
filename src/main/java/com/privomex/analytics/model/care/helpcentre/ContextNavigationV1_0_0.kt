/*
 * Navigation context payload holding just a free-text name, reported against the cx_navigation
 * 1-0-0 Iglu schema through its schema property.
 */
package com.privomex.analytics.model.care.helpcentre

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextNavigationV1_0_0(
    val name: String
) : SelfDescribing {

    override val schema: String get() = SCHEMA

    companion object {
        private const val SCHEMA = "iglu:jet.care.helpcentre/cx_navigation/jsonschema/1-0-0"
    }
}
