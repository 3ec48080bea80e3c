/*
 * Handles a failed execute in order: records timestamps, sends timings, falls back to
 * legacyExecute with an error event, tells the view's listeners about a placement failure, then
 * clears the lifecycle for the id.
 */
package com.raltetia.roktsdk

import execute.ExecuteResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.UiEvent

internal suspend fun RoktInternalImplementation.handleExecuteFailure(
    collector: FlowCollector<ExecuteResult>,
    e: Throwable,
    executeCoroutineScope: CoroutineScope,
    viewName: String,
    attributes: Map<String, String>,
    callback: Rokt.RoktCallback?,
    id: String,
) {
    captureEventTimeStamps(null)
    // Launched rather than awaited, so the fallback below starts without waiting for timings.
    executeCoroutineScope.launch {
        sendTimings()
    }
    legacyExecute(viewName, attributes, callback, null, UiEvent.Error(e))
    applicationStateRepository.getAllEventListener(viewName).forEach { it.onEvent(RoktEvent.PlacementFailure()) }
    applicationStateRepository.clearExecuteLifecycle(id)
}
