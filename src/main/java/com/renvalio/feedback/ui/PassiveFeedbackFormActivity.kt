/*
 * Shows a passive feedback form in a full-screen Compose surface padded for the system bars. The
 * request event is read from the intent and passed to PassiveFeedbackFormScreen, along with a back
 * action and the injected FeedbackManager. The screen hands back a FormClient through
 * onDisplayPassiveFeedbackForm, which puts the form fragment into the placeholderFragment
 * container.
 */
package com.renvalio.feedback.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.content.IntentCompat
import com.renvalio.feedback.FeedbackManager
import com.renvalio.feedbackapi.config.passivefeedbackforms.PassiveFeedbackFormRequestEvent
import com.usabilla.sdk.ubform.sdk.form.FormClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import passivefeedback.PassiveFeedbackFormScreen
import scaffold.AppScaffold
import startup.restartIfUninitialized
import windowinfo.rememberWindowInfo
import androidx.appcompat.app.AppCompatActivity

@AndroidEntryPoint(AppCompatActivity::class)
class PassiveFeedbackFormActivity : Hilt_PassiveFeedbackFormActivity() {

    @Inject
    lateinit var feedbackManager: FeedbackManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Stops creation early when the app has to restart instead.
        if (restartIfUninitialized(this) { super.onCreate(null) }) return
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            AppScaffold(
                true,
                windowInfo = rememberWindowInfo(this),
            ) {
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .windowInsetsPadding(WindowInsets.systemBars),
                ) {
                    // The screen gets, in order: the back action, the feedback manager, the
                    // callback that shows the form fragment, and the request event.
                    PassiveFeedbackFormScreen(
                        { onBackPressedDispatcher.onBackPressed() },
                        feedbackManager,
                        ::onDisplayPassiveFeedbackForm,
                        requestEvent(),
                    )
                }
            }
        }
    }

    private fun requestEvent(): PassiveFeedbackFormRequestEvent {
        // The event is read while the content is composed, so a missing or wrongly typed extra
        // throws IllegalArgumentException at that point instead of showing an empty form.
        return IntentCompat.getParcelableExtra(
            intent,
            "passive_feedback_form_request_event",
            PassiveFeedbackFormRequestEvent::class.java,
        ) ?: throw IllegalArgumentException("PassiveFeedbackFormRequestEvent is required but was null!")
    }

    private fun onDisplayPassiveFeedbackForm(formClient: FormClient) {
        // The form fragment is tagged formClientFragment and replaces any fragment already in the
        // placeholder container.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.placeholderFragment,
                formClient.fragment,
                "formClientFragment",
            )
            .commit()
    }
}
