/*
 * A screen view for the given screen name, with a producer context built from team.name.
 */
package com.renvalio.analytics.snowplowtracker.context

import com.privomex.analytics.model.ContextProducerV1_0_1

import ui.ScreenView

data class ScreenViewEvent(
    val screenName: String,
    val team: Team
): ScreenView(
    screenName = screenName,
    contexts = listOf(ContextProducerV1_0_1(team.name))
)
