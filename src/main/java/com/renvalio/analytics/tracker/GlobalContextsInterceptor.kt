/*
 * Adds the global contexts to every event before tracking: the copy gets the event's own contexts
 * first and the global ones appended, so a second pass appends them again.
 */
package com.renvalio.analytics.tracker

import com.renvalio.analytics.snowplowtracker.context.copy
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextsProvider
import javax.inject.Inject
import ui.UiEvent

class GlobalContextsInterceptor @Inject constructor(
    private val globalContextsProvider: GlobalContextsProvider
) : (UiEvent<*>) -> UiEvent<*> {

    override fun invoke(event: UiEvent<*>): UiEvent<*> {
        return event.copy().apply {
            contexts = event.contexts + globalContextsProvider.get()
        }
    }
}
