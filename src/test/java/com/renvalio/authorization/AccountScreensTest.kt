/*
 * Drives the other screens of AccountActivity: password reset, MFA help, guest registration,
 * change password, account info and account deletion. A BackendServer is started per test instance
 * and stopped after each test together with a store clear, and accounts points into its live JSON,
 * so the test can read what the screens saved and can plant data such as a reset token. Screens
 * are chosen through IntentNavigationResolver extras, and each step clicks and then polls the main
 * looper until the expected view, text or finish appears.
 */
package com.renvalio.authorization

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.privomex.ui.view.JetEditText
import com.renvalio.authorization.ui.activity.AccountActivity
import com.renvalio.authorization.ui.activity.IntentNavigationResolver
import com.renvalio.di.AppComponent
import com.renvalio.stub.BackendServer
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.R

/** The account flow's other screens, opened as the app opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private val server = BackendServer().start()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val store = EntryPoints.get(app, AppComponent::class.java).accountStore()
    /**
     * A reference into the server's live data, so reads after a step see what the screens changed
     * and entries added here reach the server.
     */
    private val accounts = server.data.getAsJsonObject("accounts")

    @After
    fun stop() {
        store.clear()
        server.stop()
    }

    /**
     * extras is applied to the intent before the activity is built, which is how a screen or reset
     * token is picked.
     */
    private fun open(extras: Intent.() -> Unit = {}): Activity =
        Robolectric.buildActivity(AccountActivity::class.java, Intent(app, AccountActivity::class.java).apply(extras)).setup().get()

    /**
     * Opens straight to a screen by its destination name.
     */
    private fun open(destination: String) = open { putExtra(IntentNavigationResolver.EXTRA_DESTINATION, destination) }

    private fun Activity.type(id: Int, text: String) { findViewById<JetEditText>(id).text = text }

    /**
     * The field's error text, or null when none is set.
     */
    private fun Activity.error(id: Int) = findViewById<JetEditText>(id).error?.toString()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.clickAndWait(id: Int, done: () -> Boolean) {
        findViewById<Button>(id).performClick()
        // Uses the clicked id's resource name in the timeout message.
        waitFor(resources.getResourceEntryName(id), done)
    }

    /**
     * Idles the main looper every 10 ms until done holds, failing after ten seconds with a message
     * naming what was awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out after $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * First consumer in the server's accounts with this e-mail; throws if none matches.
     */
    private fun consumer(email: String) = accounts.getAsJsonArray("consumers").map { it.asJsonObject }.first { it["email"].asString == email }

    /**
     * Logs in through the login screen and waits for it to finish, leaving the account in the
     * store.
     */
    private fun logIn(email: String, password: String) = open().run {
        type(R.id.edittext_email, email)
        type(R.id.edittext_password, password)
        clickAndWait(R.id.button_login) { isFinishing }
    }

    @Test
    fun `forgot password sends a reset link whose screen sets a new password that then logs in`() {
        val login = open()
        login.clickAndWait(R.id.button_forgot_password) { login.findViewById<Button>(R.id.button_reset_password) != null }
        login.type(R.id.edittext_email, "jamie@example.com")
        login.clickAndWait(R.id.button_reset_password) { login.findViewById<TextView>(R.id.text_reset_email_sent) != null }
        // Requesting the reset stores exactly one token on the server; single fails otherwise.
        val token = accounts.getAsJsonObject("resets").keySet().single()
        val activity = open { putExtra(IntentNavigationResolver.EXTRA_RESET_TOKEN, token) }
        activity.type(R.id.edittext_password, "short")
        // A too-short password is refused on the screen itself, with 8 passed as the format
        // argument of the requirements message.
        activity.findViewById<Button>(R.id.button_change_password).performClick()
        assertEquals(app.getString(R.string.auth_label_form_error_password_requirements, 8), activity.error(R.id.edittext_password))
        activity.type(R.id.edittext_password, "Brand2New!")
        activity.clickAndWait(R.id.button_change_password) { activity.findViewById<Button>(R.id.button_reset_password_success) != null }
        // The server now holds the new password, and the login that follows uses it.
        assertEquals("Brand2New!", consumer("jamie@example.com")["password"].asString)
        logIn("jamie@example.com", "Brand2New!")
        assertEquals("jamie@example.com", store.email)
    }

    @Test
    fun `back from the reset screen that a good link's check opened, after a turn, stays on the check`() {
        // Adds a token that never expires, so the check passes and moves on to the reset screen.
        accounts.getAsJsonObject("resets").add("good-token", JsonObject().apply {
            addProperty("email", "jamie@example.com")
            addProperty("expiresAt", Long.MAX_VALUE)
        })
        val controller = Robolectric.buildActivity(AccountActivity::class.java, Intent(app, AccountActivity::class.java)).setup()
        // Navigates straight to the check fragment with the token, as a reset link would.
        controller.get().findNavController(R.id.nav_host_fragment)
            .navigate(R.id.resetPasswordExpiredFragment, bundleOf(IntentNavigationResolver.EXTRA_RESET_TOKEN to "good-token"))
        // Reaching resetPasswordFragment shows the check accepted the token.
        waitFor("the check") { controller.get().findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.resetPasswordFragment }
        // the screen turns, then back returns to the check, whose event was taken already
        controller.recreate()
        controller.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back lands on the check rather than opening the reset screen again.
        assertEquals(R.id.resetPasswordExpiredFragment, controller.get().findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun `MFA help names where the code went and leads back to log in`() {
        val activity = open()
        activity.type(R.id.edittext_email, "mfa@example.com")
        activity.type(R.id.edittext_password, "Secret123!")
        // This account needs MFA, so login stops at the code screen with a resend button.
        activity.clickAndWait(R.id.button_login) { activity.findViewById<Button>(R.id.resendButton) != null }
        activity.clickAndWait(R.id.resendButton) { activity.findViewById<TextView>(R.id.text_mfa_help_message) != null }
        // The help text names the account's e-mail as where the code was sent.
        assertTrue(activity.text(R.id.text_mfa_help_message).contains("mfa@example.com"))
        // Trying again returns to the login screen without signing in.
        activity.clickAndWait(R.id.button_mfa_help_try_again) { activity.findViewById<Button>(R.id.button_login) != null }
        assertFalse(store.isLoggedIn())
    }

    @Test
    fun `guest registration refuses a taken e-mail and stores a new guest`() {
        val activity = open(IntentNavigationResolver.DESTINATION_GUEST_REGISTRATION)
        activity.type(R.id.edittext_email, "jamie@example.com")
        activity.type(R.id.edittext_first_name, "Kim")
        activity.type(R.id.edittext_last_name, "Guest")
        // A taken e-mail is refused with the user-exists message in the guest error text.
        activity.clickAndWait(R.id.button_guest_continue) { activity.text(R.id.text_guest_error).isNotEmpty() }
        assertEquals(app.getString(R.string.auth_label_error_user_exists), activity.text(R.id.text_guest_error))
        activity.type(R.id.edittext_email, "kim@example.com")
        activity.clickAndWait(R.id.button_guest_continue) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A guest is stored without a password field.
        assertNull(consumer("kim@example.com")["password"])
    }

    @Test
    fun `changing the password needs the current one`() {
        logIn("jamie@example.com", "Secret123!")
        val activity = open(IntentNavigationResolver.DESTINATION_CHANGE_PASSWORD)
        val message = { activity.text(R.id.text_change_password_message) }
        activity.type(R.id.edittext_current_password, "Wrong123!")
        activity.type(R.id.edittext_new_password, "NewPass12!")
        activity.type(R.id.edittext_confirm_password, "NewPass13!")
        // A mismatched confirmation is caught on the screen before any server call.
        activity.findViewById<Button>(R.id.button_change_password).performClick()
        assertEquals(app.getString(R.string.change_password_error_no_match), activity.error(R.id.edittext_confirm_password))
        activity.type(R.id.edittext_confirm_password, "NewPass12!")
        // With a matching confirmation but a wrong current password, the server's refusal shows as
        // the message text.
        activity.clickAndWait(R.id.button_change_password) { message().isNotEmpty() }
        assertEquals(app.getString(R.string.change_password_error_wrong_password), message())
        activity.type(R.id.edittext_current_password, "Secret123!")
        activity.clickAndWait(R.id.button_change_password) { message() == app.getString(R.string.change_password_success) }
        // Only with the right current password is the new one saved on the server.
        assertEquals("NewPass12!", consumer("jamie@example.com")["password"].asString)
    }

    @Test
    fun `account info shows the details and saves a valid phone number only`() {
        logIn("jamie@example.com", "Secret123!")
        val activity = open(IntentNavigationResolver.DESTINATION_ACCOUNT_INFO)
        // The form fills from the server, so editing waits until the first name is loaded.
        waitFor("loading") { activity.findViewById<JetEditText>(R.id.edittext_first_name).text.toString().isNotEmpty() }
        activity.type(R.id.edittext_phone_number, "12")
        activity.findViewById<Button>(R.id.button_save).performClick()
        // A two-digit number is rejected on the screen and nothing is sent.
        assertEquals(app.getString(R.string.account_info_invalid_phone), activity.error(R.id.edittext_phone_number))
        activity.type(R.id.edittext_phone_number, "07700 900999")
        activity.clickAndWait(R.id.button_save) { activity.text(R.id.text_account_info_message) == app.getString(R.string.account_info_saved) }
        // The valid number is saved to the checkout consumer's phoneNumber on the server.
        assertEquals("07700 900999", server.data.getAsJsonObject("checkout").getAsJsonObject("consumer")["phoneNumber"].asString)
    }

    @Test
    fun `deleting the account from its screen removes it and shows the success screen`() {
        logIn("jamie@example.com", "Secret123!")
        val activity = open(IntentNavigationResolver.DESTINATION_DELETE_ACCOUNT)
        // One tap deletes, and the test waits for the success screen.
        activity.clickAndWait(R.id.button_delete_account) { activity.findViewById<TextView>(R.id.text_delete_success) != null }
        assertFalse(store.isLoggedIn())
        // The account is logged out in the store and removed from the server's consumers.
        assertTrue(accounts.getAsJsonArray("consumers").none { it.asJsonObject["email"].asString == "jamie@example.com" })
    }
}
