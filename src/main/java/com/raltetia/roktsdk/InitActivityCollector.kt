/*
 * Forwards every InitEvent the flow emits, null included, to RoktLegacy.init along with the tag
 * id, app version and activity.
 */
package com.raltetia.roktsdk

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector
import initialization.InitEvent

internal class InitActivityCollector(
    private val roktTagId: String,
    private val appVersion: String,
    private val activity: Activity,
) : FlowCollector<InitEvent?> {
    override suspend fun emit(value: InitEvent?) {
        RoktLegacy.init(roktTagId, appVersion, activity, value)
    }
}
