package feedback

import android.content.Context
import android.content.Intent
import navigation.IntentDestination

/** The feedback form [formId], sent with [formVariables]; the extras are the ones the form's screen reads. */
class FeedbackFormDestination(
    private val formId: String,
    private val formVariables: HashMap<String, Any>,
) : IntentDestination(destination = "feedback-form") {
    override fun populateIntent(context: Context, intent: Intent) {
        intent.putExtra("com.renvalio.dispatcher.OrdersDispatcher.extras.EXTRA_UB_FORM_ID", formId)
        intent.putExtra("com.renvalio.dispatcher.OrdersDispatcher.extras.EXTRA_UB_CUSTOM_VARIABLES", formVariables)
    }
}
