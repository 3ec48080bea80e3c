/*
 * Drives the feedback-form flow end to end under Robolectric. A bare host activity hands a
 * FeedbackFormDestination to DefaultNavigator, and the test captures the intent that navigation
 * started from the host's shadow. It checks that the intent resolves to UsabillaFeedbackActivity,
 * then launches that activity with it. One test fills the form fragment's single text field, taps
 * its only button, and checks both the entry the SDK recorded and that the screen finishes. The
 * other test opens an empty form id and expects a toast, then finishing.
 */
package com.renvalio.feedback

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.usabilla.sdk.ubform.Usabilla
import feedback.FeedbackFormDestination
import navigation.DefaultNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.texts
import support.waitUntil

@RunWith(RobolectricTestRunner::class)
class UsabillaFeedbackTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Returns the activity launched from the navigator's own intent, so each test exercises real
     * manifest resolution instead of starting the activity directly. The assertEquals fails the
     * test if the intent routes to any other class.
     */
    private fun open(formId: String): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DefaultNavigator().navigate(host, FeedbackFormDestination(formId, hashMapOf("ConsumerId" to "c-1")))
        val link = shadowOf(host).nextStartedActivity
        assertEquals(UsabillaFeedbackActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(UsabillaFeedbackActivity::class.java, link).setup().get()
    }

    @Test fun `the feedback destination shows its form, and sending it hands the answer and the variables to the SDK and closes`() {
        val screen = open("order-help")
        waitUntil { "How was your experience?" in texts(screen) }
        assertTrue("Feedback" in texts(screen))
        val fragment = (screen as UsabillaFeedbackActivity).supportFragmentManager.findFragmentByTag("formClientFragment")!!
        // single() fails the test if the form has more than one text field or button, so the entry
        // can only come from this field and this button.
        fragment.requireView().touchables.filterIsInstance<EditText>().single().setText("Quick delivery")
        fragment.requireView().touchables.filterIsInstance<Button>().single().performClick()
        assertEquals(Usabilla.Entry("order-help", "Quick delivery", mapOf("ConsumerId" to "c-1")), Usabilla.submitted.last())
        assertTrue(screen.isFinishing)
    }

    @Test fun `a form that does not load says so and closes`() {
        val screen = open("")
        waitUntil { screen.isFinishing }
        assertEquals("The feedback form could not be loaded.", ShadowToast.getTextOfLatestToast())
    }
}
