/*
 * Same three optional CSAT fields as ContextCsatV1_0_0, reported under schema 1-0-1, so the class
 * chosen decides the version reported.
 */
package com.privomex.analytics.model.care.helpcentre

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextCsatV1_0_1(
    val value: Double? = null,
    val maxValue: Double? = null,
    val source: String? = null
) : SelfDescribing {
    override val schema: String get() {
        return "iglu:jet.care.helpcentre/cx_csat/jsonschema/1-0-1"
    }
}
