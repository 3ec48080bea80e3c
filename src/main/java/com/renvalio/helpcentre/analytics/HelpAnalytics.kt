package com.renvalio.helpcentre.analytics

import com.renvalio.helpcentre.api.model.api.articles.Article
import ui.UiEvent

private const val SCHEMA = "iglu:jet/cx_help/jsonschema/1-0-0"

/** A link of a help article was clicked; [external] when it leaves the app. */
fun articleLinkClicked(url: String, external: Boolean): UiEvent<Map<String, String>> =
    UiEvent(SCHEMA, mapOf("action" to "article_link_clicked", "label" to url, "external" to external.toString()), emptyList())

/** One of a help article's actions was clicked. */
fun articleActionClicked(actionId: String): UiEvent<Map<String, String>> =
    UiEvent(SCHEMA, mapOf("action" to "article_action_clicked", "label" to actionId), emptyList())

/** A help article of a list was opened. */
fun articleTapped(article: Article): UiEvent<Map<String, String>> =
    UiEvent(SCHEMA, mapOf("action" to "article_tapped", "label" to article.id), emptyList())

fun articleClosed(): UiEvent<Map<String, String>> = UiEvent(SCHEMA, mapOf("action" to "article_closed"), emptyList())

fun articleRetried(): UiEvent<Map<String, String>> = UiEvent(SCHEMA, mapOf("action" to "article_retried"), emptyList())

fun backPressed(): UiEvent<Map<String, String>> = UiEvent(SCHEMA, mapOf("action" to "back_pressed"), emptyList())

fun helpOpened(): UiEvent<Map<String, String>> = UiEvent(SCHEMA, mapOf("action" to "help_opened"), emptyList())
