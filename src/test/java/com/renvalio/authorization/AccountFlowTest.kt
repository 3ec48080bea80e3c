/*
 * Walks the app's account flow through AccountActivity: creating an account, logging in again with
 * it, and the Google button with no Google account set up. One BackendServer is shared by every
 * test in the class, started before the first and stopped after the last. Each step clicks a
 * button, then pumps the main looper until the next screen or finish shows, and state is read back
 * from the app's account store.
 */
package com.renvalio.authorization

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.privomex.ui.view.JetEditText
import com.renvalio.authorization.ui.activity.AccountActivity
import com.renvalio.di.AppComponent
import com.renvalio.stub.BackendServer
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.R

/** The app's own account flow, as the authenticator opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountFlowTest {
    companion object {
        /**
         * Set in startBackend before any test runs; lateinit throws if it is read first.
         */
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val store = EntryPoints.get(app, AppComponent::class.java).accountStore()

    /**
     * Built with an explicit intent and no extras, so the activity starts on its default login
     * screen.
     */
    private fun open(): Activity = Robolectric.buildActivity(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).setup().get()

    /**
     * Sets JetEditText's text property directly.
     */
    private fun Activity.type(id: Int, text: String) { findViewById<JetEditText>(id).text = text }

    /**
     * Clicks, then idles the main looper every 10 ms until done holds, failing after ten seconds
     * with the clicked id's resource name.
     */
    private fun Activity.clickAndWait(id: Int, done: () -> Boolean) {
        findViewById<Button>(id).performClick()
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out after clicking ${resources.getResourceEntryName(id)}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun `the login screen creates an account that signs in and can log in again`() {
        val activity = open()
        // This button moves to the registration form, whose submit button exists only once that
        // form is shown.
        activity.clickAndWait(R.id.button_create_account) { activity.findViewById<Button>(R.id.button_create_an_account) != null }
        activity.type(R.id.edittext_first_name, "Robin")
        activity.type(R.id.edittext_last_name, "Hale")
        activity.type(R.id.edittext_email, "robin@example.com")
        activity.type(R.id.edittext_password, "NewPass12!")
        activity.findViewById<CheckBox>(R.id.checkbox_marketing_consent).isChecked = true
        // Finishing with RESULT_OK means sign-up also signed the new account in.
        activity.clickAndWait(R.id.button_create_an_account) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(store.isLoggedIn())
        assertEquals("robin@example.com", store.email)

        // Clearing the store logs out, so the next open shows the login screen again.
        store.clear()
        assertFalse(store.isLoggedIn())
        val login = open()
        login.type(R.id.edittext_email, "robin@example.com")
        login.type(R.id.edittext_password, "NewPass12!")
        login.clickAndWait(R.id.button_login) { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("robin@example.com", store.email)
    }

    @Test
    fun `the login screen offers the social buttons, and Google with no account on the machine signs no one in`() {
        // Blocks until feature management reports its critical config ready, before the login
        // screen opens.
        runBlocking { EntryPoints.get(app, AppComponent::class.java).featureManagement().isCriticalConfigReady.first { it } }
        val activity = open()
        val form = activity.findViewById<View>(R.id.container_content)
        assertTrue(activity.findViewById<Button>(R.id.buttonFacebook).isShown)
        activity.findViewById<Button>(R.id.buttonGoogle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The Google button starts Google's SignInHubActivity for a result.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, signIn.intent.component?.className)
        assertFalse(form.isShown) // the progress view while Google connects
        // Returns a cancelled result with no data, as when no Google account is chosen.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The form comes back, no one is signed in, and the Google login error text is shown.
        assertTrue(form.isShown)
        assertFalse(store.isLoggedIn())
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.auth_social_google_error_login)))
    }

    /**
     * Unlike the address book's version this collects hidden views too and includes EditText,
     * since any TextView matches before the ViewGroup branch.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
