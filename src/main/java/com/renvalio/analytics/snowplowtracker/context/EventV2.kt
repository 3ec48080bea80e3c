package com.renvalio.analytics.snowplowtracker.context

import ui.UiEvent

/**
 * The copy is an anonymous subclass, so JetEvent.equals never matches it against its source.
 */
fun <T> UiEvent<T>.copy(): UiEvent<T> {
    // Builds a new anonymous UiEvent instance with the same schema, payload and contexts
    val schema = schema
    val contexts = contexts
    val payload = payload
    return object : UiEvent<T>(schema, payload, contexts) {}
}
