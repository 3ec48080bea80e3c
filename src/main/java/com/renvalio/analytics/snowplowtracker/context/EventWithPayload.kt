/*
 * A JetEvent with a typed payload whose only context is a producer built from team.name.
 */
package com.renvalio.analytics.snowplowtracker.context

import com.privomex.analytics.model.ContextProducerV1_0_1

open class EventWithPayload<T>(
    schema: String,
    team: Team,
    payload: T
) : JetEvent<T>(
    producer = ContextProducerV1_0_1(team.name),
    schema = schema,
    payload = payload,
    contexts = listOf()
)
