/*
 * Shows a top bar with a back button above one of two things: a container view for the form, or an
 * error text. The load starts in an effect once the feedback manager has initialised. A failure
 * flips local state, so the next composition shows the error in place of the container.
 */
package passivefeedback

import android.app.Activity
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.privomex.pie2.components.TopBar
import com.privomex.pie2.components.TopBarNavigation
import com.renvalio.feedback.FeedbackManager
import com.renvalio.feedback.TopBarContent
import com.renvalio.feedback.ui.R
import com.renvalio.feedbackapi.config.passivefeedbackforms.PassiveFeedbackFormRequestEvent
import com.usabilla.sdk.ubform.sdk.form.FormClient
import topbar.TopBarAction

/**
 * Loads the form of [requestEvent] through [feedbackManager] and hands it to [onDisplayForm], which
 * places it in R.id.placeholderFragment; a form that does not load is said so. Leaving the form
 * calls [onBack].
 */
@Composable
fun PassiveFeedbackFormScreen(
    onBack: () -> Unit,
    feedbackManager: FeedbackManager,
    onDisplayForm: (FormClient) -> Unit,
    requestEvent: PassiveFeedbackFormRequestEvent,
) {
    // The cast throws when the composition's context is not itself an Activity.
    val activity = LocalContext.current as Activity
    // Survives recomposition but not leaving the composition; once it is true, the container is
    // dropped for good.
    var failed by remember { mutableStateOf(false) }
    // Keyed on requestEvent, so recompositions with the same event load once, and a different
    // event restarts the effect.
    LaunchedEffect(requestEvent) {
        feedbackManager.initialize {
            // The custom variables are copied into a new HashMap. The failure callback only sets
            // the flag; where the form is placed is left to onDisplayForm.
            feedbackManager.loadForm(
                activity,
                requestEvent.formId,
                HashMap(requestEvent.customVariables),
                null,
                onDisplayForm,
                { failed = true },
                onBack,
            )
        }
    }
    Column {
        TopBar(
            TopBarNavigation.Back(TopBarAction(stringResource(R.string.feedback_go_back), onBack)),
            TopBarContent.Title.Text(stringResource(R.string.app_feedback_title)),
        )
        if (failed) {
            Text(stringResource(R.string.usabilla_passive_form_error), Modifier.padding(16.dp))
        } else {
            // The FrameLayout gets R.id.placeholderFragment so that the form can be placed by that
            // id. It stays in the view tree only while failed is false.
            AndroidView({ FrameLayout(it).apply { id = R.id.placeholderFragment } }, Modifier.fillMaxSize())
        }
    }
}
