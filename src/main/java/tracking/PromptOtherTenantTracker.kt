/*
 * Maps each outcome of the prompt to a fixed event name and logs it with no extra data.
 */
package tracking

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import javax.inject.Inject

/** What the other-tenant download prompt shows and the user answers. */
enum class PromptOtherTenantEvent(val eventName: String) {
    Shown("prompt_other_tenant_shown"),
    /**
     * A tap on the prompt's main button is logged as a download.
     */
    PrimaryButton("prompt_other_tenant_download"),
    Dismissed("prompt_other_tenant_dismissed"),
}

class PromptOtherTenantTracker @Inject constructor(private val eventLogger: EventLogger) {
    /**
     * The name alone tells the outcomes apart.
     */
    fun track(event: PromptOtherTenantEvent) = eventLogger.logEvent(TrackingEvent.builder(event.eventName).build())
}
