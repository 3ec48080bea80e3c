/*
 * Exercises shared UI building blocks in isolation under Robolectric, without a backend. It covers
 * feature flags built through the generated provider for a chosen country and debug store, and
 * DefaultNavigator's in-app and browser routes. It also covers a navigation for a result whose
 * code reaches a callback, and JetDialog shown from a HostActivity that records every callback it
 * receives.
 */
package com.renvalio.uifound

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import appconfig.CountryCode
import com.renvalio.di.modules.FeatureFlagModule_ProvideFlagPreferenceFactoryFactory
import com.renvalio.widgets.JetDialog
import com.renvalio.widgets.JetDialogCallback
import contactus.ContactUsArgs
import destination.UrlDestination
import featureflags.Feature
import flagstore.DebugPreferencesFlagStore
import navigation.DefaultNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import resultdestination.registerDestinationForResult

@RunWith(RobolectricTestRunner::class)
class UiFoundationTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Calls the generated provider method directly, so each call gives a fresh flag lookup over
     * the given country and store without building the app's component.
     */
    private fun flags(country: CountryCode, store: DebugPreferencesFlagStore) =
        FeatureFlagModule_ProvideFlagPreferenceFactoryFactory.provideFlagPreferenceFactory(country, app, store)

    @Test
    fun featureFlagsComeFromTheRawJsonPerCountryAndDebugOverridesWinOnlyInDebug() {
        val debugStore = DebugPreferencesFlagStore.create(true, app)
        assertTrue(flags(CountryCode.UK, debugStore).isEnabled(Feature.GLOBAL_MENU_FSA))
        assertFalse(flags(CountryCode.DE, debugStore).isEnabled(Feature.GLOBAL_MENU_FSA))

        // The override is stored under the feature's key in debugStore and turns on a flag that
        // DE's own value leaves off.
        debugStore.set(Feature.GLOBAL_MENU_FSA.key, true)
        assertTrue(flags(CountryCode.DE, debugStore).isEnabled(Feature.GLOBAL_MENU_FSA))
        // With a store created with false, DE reads false again: the debug override applies only
        // to the debug store.
        assertFalse(flags(CountryCode.DE, DebugPreferencesFlagStore.create(false, app)).isEnabled(Feature.GLOBAL_MENU_FSA))
    }

    @Test
    fun navigatorOpensContactUsInsideTheAppAndUrlsInTheBrowser() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navigator = DefaultNavigator()

        navigator.openContactUs(activity, ContactUsArgs(reason = "allergens", source = "default"))
        val contactUs = shadowOf(activity).nextStartedActivity
        // Contact us goes through the app's own scheme and is pinned to this package, as the next
        // assertion checks.
        assertEquals("justorder://contactus?reason=allergens&source=default", contactUs.dataString)
        assertEquals(activity.packageName, contactUs.`package`)

        navigator.openUrl(activity, UrlDestination("https://example.org/faq"))
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.org/faq", browser.dataString)
        // A null package leaves the choice of browser to the system.
        assertNull(browser.`package`)
    }

    @Test
    fun navigatorOpensADestinationForItsResultAndHandsTheResultToTheCallback() {
        // Only create() runs before the registration, and start and resume follow it, because
        // Activity Result API registrations must happen before the activity is STARTED.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get()
        val results = mutableListOf<Int>()
        val forResult = registerDestinationForResult(activity) { results += it.resultCode }
        controller.start().resume()

        // The destination is set on the launcher before navigating; the started intent's host then
        // names the contact-us route.
        forResult.setDestination(ContactUsArgs(reason = "missing item", source = "basket"))
        DefaultNavigator().startForResultDestination(activity, forResult)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("contactus", started.intent.data!!.host)

        // Delivering RESULT_OK through the shadow reaches the registered callback, which records
        // only the result code.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(listOf(Activity.RESULT_OK), results)
    }

    /**
     * Receives JetDialog's reports through JetDialogCallback and records each one as a string.
     * Dismiss and primary include the tag, so the test can check both the order of callbacks and
     * which dialog sent them.
     */
    class HostActivity : FragmentActivity(), JetDialogCallback {
        val heard = mutableListOf<String>()
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so that it applies to the views and dialogs
            // created afterwards.
            setTheme(appresources.R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
        override fun jetDialogDismissed(tag: String?, payload: Bundle?) { heard += "dismissed:$tag" }
        override fun jetDialogLinkClicked(tag: String?, payload: Bundle?) { heard += "link" }
        override fun jetDialogBotLinkClicked(tag: String?, payload: Bundle?) { heard += "bot" }
        override fun jetDialogPrimaryClicked(tag: String?, payload: Bundle?) { heard += "primary:$tag" }
        override fun jetDialogSecondaryClicked(tag: String?, payload: Bundle?) { heard += "secondary" }
        override fun jetDialogTertiaryClicked(tag: String?, payload: Bundle?) { heard += "tertiary" }
    }

    @Test
    fun jetDialogShowsItsTextsHidesUnusedButtonsAndReportsTheClick() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val dialog = JetDialog.newInstance(JetDialog.dialogArguments("Password breached", "<b>Change</b> it", "Change password", false))
        dialog.show(activity.supportFragmentManager, "BREACHED")
        // show() commits its fragment transaction asynchronously, so the main looper is idled
        // before requireView.
        ShadowLooper.idleMainLooper()

        val view = dialog.requireView()
        assertEquals("Password breached", view.findViewById<TextView>(com.renvalio.widgets.R.id.title).text.toString())
        // The body's HTML markup is rendered, so the shown text has no tags.
        assertEquals("Change it", view.findViewById<TextView>(com.renvalio.widgets.R.id.body).text.toString())
        // No secondary text was given, so that button is GONE rather than empty.
        assertEquals(View.GONE, view.findViewById<View>(com.renvalio.widgets.R.id.buttonSecondary).visibility)
        assertFalse(dialog.isCancelable)

        view.findViewById<View>(com.renvalio.widgets.R.id.buttonPrimary).performClick()
        ShadowLooper.idleMainLooper()
        // The primary click is reported first and the dismissal second, both with the tag passed
        // to show.
        assertEquals(listOf("primary:BREACHED", "dismissed:BREACHED"), activity.heard)
    }
}
