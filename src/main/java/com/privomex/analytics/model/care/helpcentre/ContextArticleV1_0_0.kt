/*
 * Serializable help-centre article context whose seven optional string fields default to null,
 * reporting a fixed Iglu schema URI through SelfDescribing.
 */
package com.privomex.analytics.model.care.helpcentre

import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextArticleV1_0_0(
    val sectionId: String? = null,
    val articleId: String? = null,
    val themeId: String? = null,
    val articleNameGlobal: String? = null,
    val sectionNameGlobal: String? = null,
    val articleNameLocal: String? = null,
    val sectionNameLocal: String? = null
) : SelfDescribing {
    /**
     * The 1-0-0 suffix matches the V1_0_0 in the class name.
     */
    override val schema: String
        get() = "iglu:jet.care.helpcentre/cx_article/jsonschema/1-0-0"
}
