package com.renvalio.analytics.snowplowtracker.context

import ui.UiEvent

/**
 * A purchase is copied as a purchase (Firebase logs it in its own form); any other copy is an
 * anonymous subclass, so JetEvent.equals never matches it against its source.
 */
@Suppress("UNCHECKED_CAST")
fun <T> UiEvent<T>.copy(): UiEvent<T> {
    if (this is PurchaseEvent) return copy() as UiEvent<T>
    // Builds a new anonymous UiEvent instance with the same schema, payload and contexts
    val schema = schema
    val contexts = contexts
    val payload = payload
    return object : UiEvent<T>(schema, payload, contexts) {}
}
