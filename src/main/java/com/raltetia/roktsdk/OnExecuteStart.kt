/*
 * Prepares an execute run. It drops earlier timings, then asks the callback, if it is still
 * referenced, and every listener for the view to show a loading indicator.
 */
package com.raltetia.roktsdk

import execute.ExecuteResult
import kotlinx.coroutines.flow.FlowCollector
import java.lang.ref.WeakReference

internal suspend fun RoktInternalImplementation.onExecuteStart(
    collector: FlowCollector<ExecuteResult>,
    callback: WeakReference<Rokt.RoktCallback>?,
    viewName: String,
) {
    timingsRepository.clearTimings()
    callback?.get()?.onShouldShowLoadingIndicator()
    applicationStateRepository.getAllEventListener(viewName).forEach { it.onEvent(RoktEvent.ShowLoadingIndicator) }

}
