/*
 * Checks the passive feedback form reached through PassiveFeedbackFormDestination. The open helper
 * navigates from a bare host activity, asserts that the captured intent resolves to
 * PassiveFeedbackFormActivity, and launches that activity with it. The happy path waits for the
 * form fragment's view to attach and confirms it sits inside the placeholder container. It then
 * answers and sends the form, compares the SDK's last recorded entry, and expects the activity to
 * finish. An empty form id must instead show the load-failure text on the screen itself.
 */
package com.renvalio.feedback.ui

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.renvalio.feedbackapi.config.passivefeedbackforms.PassiveFeedbackFormRequestEvent
import com.usabilla.sdk.ubform.Usabilla
import feedback.PassiveFeedbackFormDestination
import navigation.DefaultNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.texts
import support.waitUntil

@RunWith(RobolectricTestRunner::class)
class PassiveFeedbackFormTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun open(formId: String): PassiveFeedbackFormActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DefaultNavigator().navigate(host, PassiveFeedbackFormDestination(PassiveFeedbackFormRequestEvent(formId, mapOf("OrderId" to "o-200"))))
        val link = shadowOf(host).nextStartedActivity
        assertEquals(PassiveFeedbackFormActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(PassiveFeedbackFormActivity::class.java, link).setup().get()
    }

    @Test fun `the passive form is shown, and a sent answer reaches the SDK with the event's variables and closes it`() {
        val screen = open("passive-order")
        // The form fragment's view is attached later than setup, so the wait polls until it
        // reports isAttachedToWindow. Reading it earlier could find no fragment or a detached
        // view.
        waitUntil { screen.supportFragmentManager.findFragmentByTag("formClientFragment")?.view?.isAttachedToWindow == true }
        assertTrue("Feedback" in texts(screen))
        val form = screen.supportFragmentManager.findFragmentByTag("formClientFragment")!!.requireView()
        // The identity check (===) proves the form view is a direct child of the placeholder
        // layout, not merely somewhere in the hierarchy.
        assertTrue(form.parent === screen.findViewById(R.id.placeholderFragment))
        form.touchables.filterIsInstance<EditText>().single().setText("Easy to order")
        form.touchables.filterIsInstance<Button>().single().performClick()
        // The expected entry pairs the form id with the typed answer and the variables map from
        // the request event.
        assertEquals(Usabilla.Entry("passive-order", "Easy to order", mapOf("OrderId" to "o-200")), Usabilla.submitted.last())
        assertTrue(screen.isFinishing)
    }

    @Test fun `a passive form that does not load says so`() {
        val screen = open("")
        waitUntil { "The feedback form could not be loaded." in texts(screen) }
    }
}
