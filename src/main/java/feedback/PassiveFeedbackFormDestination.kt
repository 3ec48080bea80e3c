package feedback

import android.content.Context
import android.content.Intent
import com.renvalio.feedbackapi.config.passivefeedbackforms.PassiveFeedbackFormRequestEvent
import navigation.IntentDestination

/** The passive feedback form for [event], in the extra that the form's screen reads. */
class PassiveFeedbackFormDestination(
    private val event: PassiveFeedbackFormRequestEvent,
) : IntentDestination(destination = "passive-feedback-form") {
    override fun populateIntent(context: Context, intent: Intent) {
        intent.putExtra("passive_feedback_form_request_event", event)
    }
}
