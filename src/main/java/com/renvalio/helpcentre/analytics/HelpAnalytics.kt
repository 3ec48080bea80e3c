package com.renvalio.helpcentre.analytics

import ui.UiEvent

private const val SCHEMA = "iglu:jet/cx_help/jsonschema/1-0-0"

/** A link of a help article was clicked; [external] when it leaves the app. */
fun articleLinkClicked(url: String, external: Boolean): UiEvent<Map<String, String>> =
    UiEvent(SCHEMA, mapOf("action" to "article_link_clicked", "label" to url, "external" to external.toString()), emptyList())

/** One of a help article's actions was clicked. */
fun articleActionClicked(actionId: String): UiEvent<Map<String, String>> =
    UiEvent(SCHEMA, mapOf("action" to "article_action_clicked", "label" to actionId), emptyList())
