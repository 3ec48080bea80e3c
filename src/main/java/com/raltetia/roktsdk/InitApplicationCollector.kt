/*
 * Passes every InitEvent the flow emits, null included, to RoktLegacy.init along with the tag id,
 * app version and application.
 */
package com.raltetia.roktsdk

import android.app.Application
import kotlinx.coroutines.flow.FlowCollector
import initialization.InitEvent

internal class InitApplicationCollector(
    private val roktTagId: String,
    private val appVersion: String,
    private val application: Application
) : FlowCollector<InitEvent?> {
    override suspend fun emit(value: InitEvent?) {
        RoktLegacy.init(roktTagId, appVersion, application, value)
    }
}
