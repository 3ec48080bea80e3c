/*
 * A JetEvent with a Unit payload; the producer context from team.name is added after any contexts
 * passed in.
 */
package com.renvalio.analytics.snowplowtracker.context

import com.privomex.analytics.model.ContextProducerV1_0_1

import ui.SelfDescribing

open class SimpleEvent (
    schema: String,
    team: Team,
    contexts: List<SelfDescribing> = listOf()
): JetEvent<Unit>(
    producer = ContextProducerV1_0_1(team.name),
    schema = schema,
    payload = Unit,
    contexts = contexts
)
