/*
 * The base event type, which appends a producer context to the given contexts. Two events are
 * equal when they have the same runtime class and schema, the same payload, and the same multiset
 * of contexts. toString shows only the class name, the schema and the contexts.
 */
package com.renvalio.analytics.snowplowtracker.context

import com.privomex.analytics.model.ContextProducerV1_0_1

import ui.SelfDescribing
import ui.UiEvent

sealed class JetEvent<T>(
    producer: ContextProducerV1_0_1,
    schema: String,
    payload: T,
    contexts: List<SelfDescribing>
) : UiEvent<T>(
    schema,
    payload,
    contexts + producer
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UiEvent<*>

        if (schema != other.schema) return false
        if (payload != other.payload) return false
        // A cheap size check before the count maps are built.
        if (contexts.size != other.contexts.size) return false
        // Comparing per-item counts makes context order irrelevant to equality.
        if (contexts.groupingBy { it }.eachCount() != other.contexts.groupingBy { it }.eachCount()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = schema.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        // Hashes the per-item count map rather than the list, so order does not matter, which
        // keeps this consistent with equals: [a, b] and [b, a] both give {a=1, b=1}.
        result = 31 * result + contexts.groupingBy { it }.eachCount().hashCode()
        return result
    }

    override fun toString(): String {
        return "${javaClass.simpleName}($schema, $contexts)"
    }
}
