/*
 * Robolectric tests that inflate the create-account and login layouts, bind each to its view
 * binder, and drive them by setting field text and clicking buttons. The binders' callbacks copy
 * what they are handed (registrations, auth events, login credentials) into lists, and the
 * assertions compare those lists with the error texts on the fields. The create-account binder is
 * built in the initializer, and JUnit makes a new instance for each test, so every test starts
 * from an empty form and empty lists. Feature flags come from a proxy that answers true to
 * isFeatureEnabled.
 */
package com.renvalio.authorization

import analytics.AuthEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.privomex.ui.view.JetEditText
import com.renvalio.authorization.ui.fragments.createaccount.CreateAccountViewBinder
import com.renvalio.experiment.fullstack.Feature
import config.FieldsValidationsConfig
import features.MarketingConsentFeature
import features.SocialButtonsFeature
import intentfilter.IntentFilterScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.R
import validation.PasswordValidation
import com.renvalio.authorization.ui.fragments.login.LoginViewBinder
import authentication.LoginResult
import toast.Toaster

@RunWith(RobolectricTestRunner::class)
class AuthFormsTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Each Feature the factory makes is a dynamic proxy: a call to a method named isFeatureEnabled
     * returns true and any other method returns null, so both features built from it see
     * themselves as enabled.
     */
    private val flags = Feature.Factory { _, _ ->
        java.lang.reflect.Proxy.newProxyInstance(Feature::class.java.classLoader, arrayOf(Feature::class.java)) { _, m, _ ->
            if (m.name == "isFeatureEnabled") true else null
        } as Feature
    }
    /**
     * The theme wrapper lets the layout's themed attributes resolve; with a null root the view has
     * no parent and keeps its own layout parameters.
     */
    private val view: View = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_Auth))
        .inflate(R.layout.global_fragment_account_register, null)
    /**
     * One entry per onRegister call, holding its five arguments in call order, so a whole
     * registration is compared as one list.
     */
    private val registered = mutableListOf<List<Any>>()
    private val events = mutableListOf<AuthEvent>()

    init {
        CreateAccountViewBinder(
            view, object : CreateAccountViewBinder.Callback {
                override fun onRegister(email: String, password: String, name: String, lastName: String, isOptedInToMarketing: Boolean) {
                    registered += listOf(email, password, name, lastName, isOptedInToMarketing)
                }
                override fun onBack() = Unit
                override fun onFormChanged() = Unit
                override fun onAuthEvent(authEvent: AuthEvent) { events += authEvent }
            },
            PasswordValidation(app), IntentFilterScheme(app), "sam@example.com", FieldsValidationsConfig(),
            MarketingConsentFeature(flags), SocialButtonsFeature(flags), hideKeyboard = {},
        )
    }

    /**
     * Looks up one of the form's JetEditText fields by its id.
     */
    private fun field(id: Int) = view.findViewById<JetEditText>(id)

    private fun submit() = view.findViewById<Button>(R.id.button_create_an_account).performClick()

    @Test
    fun `an invalid form shows each field's error and registers nothing`() {
        // Fifty-one characters, one over the limit the expected message states; the last name is
        // left empty and the e-mail keeps its prefilled value, which is why the e-mail field shows
        // no error.
        field(R.id.edittext_first_name).text = "A".repeat(51)
        field(R.id.edittext_password).text = "short"
        submit()
        assertEquals(emptyList<Any>(), registered)
        assertEquals("The first name can have at most 50 characters", field(R.id.edittext_first_name).error)
        assertEquals("Please enter your last name", field(R.id.edittext_last_name).error)
        assertEquals(app.getString(R.string.auth_label_form_error_password_requirements, 8), field(R.id.edittext_password).error)
        assertNull(field(R.id.edittext_email).error)
        // Compared as sets, so the order of the events and any repeats do not affect the result.
        assertEquals(setOf(AuthEvent.SIGN_UP_INVALID_FIRST_NAME, AuthEvent.SIGN_UP_INVALID_LAST_NAME, AuthEvent.SIGN_UP_INVALID_PASSWORD), events.toSet())
    }

    @Test
    fun `a valid form registers with the prefilled e-mail and the consent`() {
        field(R.id.edittext_first_name).text = "Sam"
        field(R.id.edittext_last_name).text = "O'Neil"
        field(R.id.edittext_password).text = "NewPass12!"
        // Checking the consent box is what makes the fifth recorded argument true.
        view.findViewById<CheckBox>(R.id.checkbox_marketing_consent).isChecked = true
        submit()
        assertEquals(listOf(listOf("sam@example.com", "NewPass12!", "Sam", "O'Neil", true)), registered)
    }

    @Test
    fun `the login form sends only a valid e-mail with a password and shows the server's refusal`() {
        // The login screen gets its own layout and binder, prefilled with "jamie@example", which
        // the first click must reject as an invalid e-mail.
        val login = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_Auth)).inflate(R.layout.global_fragment_account_login, null)
        val sent = mutableListOf<Pair<String, String>>()
        val binder = LoginViewBinder(login, object : LoginViewBinder.Callbacks {
            override fun onBackClicked() = Unit
            override fun onFormEntryStarted() = Unit
            override fun onAuthEvent(event: AuthEvent) = Unit
            override fun onLoginWithEmail(username: String, password: String) { sent += username to password }
            override fun onCreateAccountClicked() = Unit
            override fun onForgotPasswordClicked() = Unit
        }, IntentFilterScheme(app), Toaster(), "jamie@example")
        login.findViewById<Button>(R.id.button_login).performClick()
        assertEquals("Please enter a valid email", login.findViewById<JetEditText>(R.id.edittext_email).error)
        // The spaces around the address must be trimmed before sending; the single expected pair
        // also shows that the first, invalid click sent nothing.
        binder.setCredentials(" jamie@example.com ", "Secret123!")
        login.findViewById<Button>(R.id.button_login).performClick()
        assertEquals(listOf("jamie@example.com" to "Secret123!"), sent)
        // The InvalidCredentials result must be turned into the message shown in the login error
        // text view.
        binder.showError(LoginResult.InvalidCredentials)
        assertEquals("The email or password is wrong", login.findViewById<android.widget.TextView>(R.id.text_login_error).text.toString())
    }
}
