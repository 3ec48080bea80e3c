/*
 * Runs the account sign-up form. It finds the name, email and password inputs, the terms text, the
 * marketing checkbox, the social buttons and the toolbar, then wires listeners: editing clears a
 * field's error, losing focus validates that field, and the button or the keyboard GO action
 * submits. On submit, FormValidator checks all four registered fields, and only when they pass are
 * the values sent to Callback.onRegister. Which ViewFlipper child shows is set from outside
 * through setFormState or setSocialButtonsState. errorState and applyErrorState let the caller
 * save which fields had errors as a Parcelable ViewBinderState and show them again later.
 */
package com.renvalio.authorization.ui.fragments.createaccount

import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import snackbar.SnackbarUtils
import analytics.AuthEvent
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.privomex.ui.view.JetEditText
import keyboard.KeyboardUtils
import logging.Logger
import validation.PasswordValidation
import validation.EmailValidator
import validation.FormValidator
import validation.TextValidator
import validation.ValidatedField.ValidationCallback
import resources.AuthStringRes
import resources.ResourceIds
import uistate.CreateAccountUiState
import uistate.SocialButtonsUiState
import config.FieldsValidationsConfig
import features.MarketingConsentFeature
import features.SocialButtonsFeature
import intentfilter.IntentFilterScheme

/**
 * preFilledEmail and the two feature parameters are plain constructor parameters, not properties.
 * preFilledEmail is only read by the init block, so it cannot be reached once construction ends.
 */
internal class CreateAccountViewBinder(
    private val view: View,
    private val callback: Callback,
    private val passwordValidation: PasswordValidation,
    private val intentFilterScheme: IntentFilterScheme,
    preFilledEmail: String?,
    private val fieldsValidationsConfig: FieldsValidationsConfig,
    registrationMarketingConsentFeature: MarketingConsentFeature,
    registrationSocialButtonsFeature: SocialButtonsFeature,
    private val parseAsHtml: (String) -> CharSequence = { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) },
    private val hideKeyboard: () -> Unit = { KeyboardUtils.hide(view) }
) {

    // Copies the feature parameters into properties so that isMarketingOptedIn and the visibility
    // methods can read them after construction.
    private val marketingConsentFeature = registrationMarketingConsentFeature
    private val socialButtonsFeature = registrationSocialButtonsFeature

    // showForm shows child 0 and showAlternateView shows child 1, so the layout's child order must
    // match.
    private val viewFlipper: ViewFlipper = view.findViewById(ResourceIds.viewFlipper)

    private val contentScrollView: NestedScrollView = view.findViewById(ResourceIds.container_content)

    // Every lookup runs at construction, so the view must already be inflated. An id that
    // findViewById cannot resolve fails the non-null assignment and throws before init runs.
    private val firstNameField: JetEditText = view.findViewById(ResourceIds.edittext_first_name)

    private val lastNameField: JetEditText = view.findViewById(ResourceIds.edittext_last_name)

    private val emailField: JetEditText = view.findViewById(ResourceIds.edittext_email)

    private val passwordField: JetEditText = view.findViewById(ResourceIds.edittext_password)
    private val termsText: TextView = view.findViewById(ResourceIds.checkbox_terms_conditions_links)
    private val createAccountButton: Button = view.findViewById(ResourceIds.button_create_an_account)
    private val marketingCheckbox: CheckBox = view.findViewById(ResourceIds.checkbox_marketing_consent)
    private val socialLoginButtons: View = view.findViewById(ResourceIds.socialLoginButtons)
    private val toolbar: Toolbar = view.findViewById(ResourceIds.toolbar)

    // Holds the four inputs registered in setupValidators. The focus listeners, submitIfValid and
    // applyErrorState all query this one instance.
    private val formValidator = FormValidator()

    // Events already sent through reportEvent, kept per binder instance. A user who submits an
    // invalid email three times produces one SIGN_UP_INVALID_EMAIL event.
    private val reportedEvents: HashSet<AuthEvent> = hashSetOf()

    // Each getter reads the live text on every access, so values are never stale and nothing is
    // cached.
    val email: String
        get() = emailField.text.toString()

    val firstName: String
        get() = firstNameField.text.toString()

    // Private, unlike the other getters. It is read only by submitRegistration and
    // showLastNameError.
    private val lastName: String
        get() = lastNameField.text.toString()

    val password: String
        get() = passwordField.text.toString()

    // Records whether each TextInputLayout has its error enabled at this moment. The email flag is
    // true for any email error, including format, length or user-exists.
    val errorState: ViewBinderState
        get() {
            return ViewBinderState(
                firstNameField.textInputLayout.isErrorEnabled,
                lastNameField.textInputLayout.isErrorEnabled,
                emailField.textInputLayout.isErrorEnabled,
                passwordField.textInputLayout.isErrorEnabled
            )
        }

    // Unlike showEmailError, this reports no AuthEvent.
    fun showUserExistsError() {
        emailField.error = view.context.getString(AuthStringRes.auth_label_error_user_exists)
    }

    // The limit is inclusive: with maxEmailLength 50, a 50-character email passes and a
    // 51-character one fails. The config is read on every call, so a changed limit applies at the
    // next check.
    private fun isEmailWithinLimit(value: String): Boolean {
        return value.length <= fieldsValidationsConfig.get().maxEmailLength
    }

    private fun isNameWithinLimit(name: String): Boolean {
        return name.length <= fieldsValidationsConfig.get().maxNameLength
    }

    // Needs both the feature flag and the checkbox. When the feature is off the checkbox is GONE,
    // and any checked state it holds is ignored.
    fun isMarketingOptedIn(): Boolean {
        return marketingConsentFeature.isFeatureEnabled() && marketingCheckbox.isChecked
    }

    // The terms string resource is formatted with intentFilterScheme.get() as its argument, then
    // parsed as HTML and wrapped in a SpannableString.
    private fun setupTermsText() {
        termsText.text = SpannableString(
            parseAsHtml(
                view.context.getString(
                    AuthStringRes.auth_label_terms_conditions_register_global,
                    intentFilterScheme.get()
                )
            )
        )
        // Without LinkMovementMethod, the HTML link spans would be drawn but not respond to taps.
        termsText.movementMethod = LinkMovementMethod.getInstance()
    }

    // Both the button and the IME GO action come through here.
    private fun submit() {
        submitIfValid()
    }

    // Runs after every property initializer above it, so all views and formValidator exist by now.
    // prefillEmail runs last, after all listeners are attached.
    init {
        updateSocialButtonsVisibility()
        setupTermsText()
        setupValidators()
        setupToolbar()

        updateMarketingConsentVisibility()

        createAccountButton.setOnClickListener { submit() }

        // The four watchers act only in afterTextChanged. They clear that field's error and notify
        // the callback on every edit.
        emailField.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                onEmailChanged()
            }
        })
        firstNameField.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                onFirstNameChanged()
            }
        })
        lastNameField.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                onLastNameChanged()
            }
        })
        passwordField.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                onPasswordChanged()
            }
        })

        // Validates only this field when it loses focus. Other fields are not checked until they
        // lose focus or the form is submitted.
        emailField.editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                formValidator.validate(emailField.editText)
            }
        }

        firstNameField.editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                formValidator.validate(firstNameField.editText)
            }
        }
        lastNameField.editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                formValidator.validate(lastNameField.editText)
            }
        }
        passwordField.editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                formValidator.validate(passwordField.editText)
            } else {
                // Scroll so the create account button stays visible above the keyboard
                view.post {
                    contentScrollView.smoothScrollTo(
                        0,
                        (createAccountButton.y + createAccountButton.bottom).toInt()
                    )
                }
            }
        }

        // Returning true consumes GO after the keyboard is hidden and submit is attempted. Other
        // actions return false, so default editor handling still applies.
        passwordField.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                hideKeyboard()
                submit()
                true
            } else {
                false
            }
        }

        prefillEmail(preFilledEmail)
    }

    // The error is cleared only when one is showing. Turning off isErrorEnabled is what makes
    // errorState report false for this field afterwards. onFormChanged fires on every edit either
    // way.
    fun onEmailChanged() {
        emailField.apply {
            if (!error.isNullOrEmpty()) {
                error = null
                textInputLayout.isErrorEnabled = false
            }
        }
        callback.onFormChanged()
    }

    fun onFirstNameChanged() {
        firstNameField.apply {
            if (!error.isNullOrEmpty()) {
                error = null
                textInputLayout.isErrorEnabled = false
            }
        }
        callback.onFormChanged()
    }

    fun onLastNameChanged() {
        lastNameField.apply {
            if (!error.isNullOrEmpty()) {
                error = null
                textInputLayout.isErrorEnabled = false
            }
        }
        callback.onFormChanged()
    }

    fun onPasswordChanged() {
        passwordField.apply {
            if (!error.isNullOrEmpty()) {
                error = null
                textInputLayout.isErrorEnabled = false
            }
        }
        callback.onFormChanged()
    }

    // Does the same as setRegistrationError: both show the registration-failed snackbar.
    fun onRegistrationFailed() {
        showRegistrationError()
    }

    private fun submitRegistration() {
        // The argument order email, password, firstName, lastName matches Callback.onRegister.
        callback.onRegister(email, password, firstName, lastName, isMarketingOptedIn())
    }

    private fun isPasswordValid(field: TextInputEditText): Boolean {
        // The validator is fetched from passwordValidation on each check instead of being kept.
        return passwordValidation.validator().isValid(field.text.toString())
    }

    private fun prefillEmail(preFilledEmail: String?) {
        // A null or blank value leaves the email field as it is.
        if (!preFilledEmail.isNullOrBlank()) {
            emailField.text = preFilledEmail
        }
    }

    // Each registered field pairs a validity check with the matching show*Error method. The
    // registration order is password, email, first name, last name.
    private fun setupValidators() {
        val validationCallback = object : ValidationCallback<TextInputEditText> {
            override fun isValid(field: TextInputEditText) = isEmailValid(field)

            override fun onInvalid(field: TextInputEditText) {
                showEmailError()
            }
        }

        formValidator.reset()

        formValidator.addField(passwordField.editText).setCallback(object : ValidationCallback<TextInputEditText> {
            override fun isValid(field: TextInputEditText) = isPasswordValid(field)

            override fun onInvalid(field: TextInputEditText) {
                showPasswordError()
            }
        })
        formValidator.addField(emailField.editText).setCallback(validationCallback)
        formValidator.addField(firstNameField.editText).setCallback(object : ValidationCallback<TextInputEditText> {
            override fun isValid(field: TextInputEditText): Boolean =
                isFirstNameValid(field)

            override fun onInvalid(field: TextInputEditText) {
                showFirstNameError()
            }
        })
        formValidator.addField(lastNameField.editText).setCallback(object : ValidationCallback<TextInputEditText> {
            override fun isValid(field: TextInputEditText): Boolean =
                isLastNameValid(field)

            override fun onInvalid(field: TextInputEditText) {
                showLastNameError()
            }
        })
    }

    // Only the marketing checkbox is hidden here. isMarketingOptedIn checks the same flag again,
    // so a hidden checkbox never opts the user in.
    private fun updateMarketingConsentVisibility() {
        marketingCheckbox.visibility =
            if (marketingConsentFeature.isFeatureEnabled()) View.VISIBLE else View.GONE
    }

    private fun updateSocialButtonsVisibility() {
        socialLoginButtons.visibility =
            if (socialButtonsFeature.isFeatureEnabled()) View.VISIBLE else View.GONE
    }

    private fun setupToolbar() {
        toolbar.setTitle(AuthStringRes.auth_title_fragment_sign_up)
        toolbar.setNavigationOnClickListener {
            callback.onBack()
        }
    }

    private fun showForm() {
        viewFlipper.displayedChild = 0
    }

    private fun showEmailError() {
        // The message is picked in order: blank gives the mandatory text, then over-length gives
        // the too-long text with the limit, then anything else gives the invalid-format text. A
        // 60-character email with a limit of 50 gets the too-long text even if its format is also
        // wrong.
        val email = email
        emailField.error = view.context.let {
            when {
                email.isBlank() -> it.getString(AuthStringRes.auth_label_form_error_email_mandatory)
                !isEmailWithinLimit(email) -> it.getString(AuthStringRes.auth_label_form_error_too_long_email, fieldsValidationsConfig.get().maxEmailLength)
                else -> it.getString(AuthStringRes.auth_label_form_error_invalid_email)
            }
        }
        reportEvent(AuthEvent.SIGN_UP_INVALID_EMAIL)
    }

    private fun showFirstNameError() {
        // Same order as the email case: blank, then length against maxNameLength, then the
        // invalid-name text.
        val firstName = firstName
        firstNameField.error = view.context.let {
            when {
                firstName.isBlank() -> it.getString(AuthStringRes.auth_label_form_error_first_name_mandatory)
                !isNameWithinLimit(firstName) -> it.getString(AuthStringRes.auth_label_form_error_too_long_first_name, fieldsValidationsConfig.get().maxNameLength)
                else -> it.getString(AuthStringRes.auth_label_form_error_invalid_name)
            }
        }
        reportEvent(AuthEvent.SIGN_UP_INVALID_FIRST_NAME)
    }

    private fun showLastNameError() {
        // Mirrors showFirstNameError but uses the last-name strings.
        val lastName = lastName
        lastNameField.error = view.context.let {
            when {
                lastName.isBlank() -> it.getString(AuthStringRes.auth_label_form_error_last_name_mandatory)
                !isNameWithinLimit(lastName) -> it.getString(AuthStringRes.auth_label_form_error_too_long_last_name, fieldsValidationsConfig.get().maxNameLength)
                else -> it.getString(AuthStringRes.auth_label_form_error_invalid_last_name)
            }
        }
        reportEvent(AuthEvent.SIGN_UP_INVALID_LAST_NAME)
    }

    private fun showPasswordError() {
        val password = password
        // A non-blank password that fails gets its text from the password requirements, not from a
        // string resource, so the text matches the active rules.
        passwordField.error = when {
            password.isBlank() -> view.context.getString(AuthStringRes.auth_label_form_error_password_mandatory)
            else -> passwordValidation.requirements().errorMessage()
        }
        reportEvent(AuthEvent.SIGN_UP_INVALID_PASSWORD)
    }

    private fun showRegistrationError() {
        // The snackbar is anchored to contentScrollView with the long duration, and SnackbarUtils
        // shows it.
        val snackBar =
            Snackbar.make(
                contentScrollView,
                view.context.getString(AuthStringRes.auth_label_error_register_failed),
                Snackbar.LENGTH_LONG
            )
        SnackbarUtils.show(snackBar)
    }

    private fun showAlternateView() {
        // Hides the keyboard before switching to child 1.
        hideKeyboard()
        viewFlipper.displayedChild = 1
    }

    private fun isEmailValid(field: TextInputEditText): Boolean {
        val email = field.text.toString()
        // Both checks must pass. A well-formed address one character over the limit fails here,
        // and showEmailError then shows the too-long text.
        return EmailValidator.isValid(email) && isEmailWithinLimit(email)
    }

    private fun isFirstNameValid(field: TextInputEditText): Boolean {
        val firstName = field.text.toString()
        // Both name checks share TextValidator and the same maxNameLength.
        return TextValidator.isValid(firstName) && isNameWithinLimit(firstName)
    }

    private fun isLastNameValid(field: TextInputEditText): Boolean {
        val lastName = field.text.toString()
        return TextValidator.isValid(lastName) && isNameWithinLimit(lastName)
    }

    private fun submitIfValid() {
        // formValidator decides whether to submit. When it refuses, this method does nothing but
        // log.
        val shouldSubmit = formValidator.isValid()

        when {
            shouldSubmit -> submitRegistration()
            else -> Logger.log("CreateAccountViewBinder", "Inputs not valid. Showing error views.")
        }
    }

    fun setFormState(createAccountUiState: CreateAccountUiState) {
        // Both UI state types map onto the same two flipper children.
        when (createAccountUiState) {
            is CreateAccountUiState.FormState -> showForm()
            is CreateAccountUiState.SubmittedState -> showAlternateView()
        }
    }

    fun setSocialButtonsState(socialButtonsUiState: SocialButtonsUiState) {
        when (socialButtonsUiState) {
            SocialButtonsUiState.Form -> showForm()
            SocialButtonsUiState.AlternateView -> showAlternateView()
        }
    }

    fun setRegistrationError() {
        showRegistrationError()
    }

    // Shows the saved errors again, for example after state restore. Each show*Error call goes
    // through reportEvent, and a new binder starts with an empty reportedEvents, so restored
    // errors are reported again.
    fun applyErrorState(state: ViewBinderState) {

        if (state.showFirstNameError) {
            showFirstNameError()
        }

        if (state.showLastNameError) {
            showLastNameError()
        }

        // An email error is shown again as user-exists only if the flag is set and the email
        // passes validate at this moment. This mirrors the only way showUserExistsError is reached
        // from the server.
        if (state.showEmailError && formValidator.validate(emailField.editText)) {
            showUserExistsError()
        }

        if (state.showPasswordError) {
            showPasswordError()
        }
    }

    fun reportEvent(event: AuthEvent) {
        // Sends each event at most once for the lifetime of this binder.
        if (event !in reportedEvents) {
            callback.onAuthEvent(event)
            reportedEvents.add(event)
        }
    }

    fun prefillFields(name: String?, lastName: String?, email: String, password: String?) {
        // Focus goes to the first name field that is still empty. With name "Ana" and a blank
        // lastName, only the first name is filled and focus moves to the last name. A blank name
        // ignores lastName and focuses the first name field.
        if (!name.isNullOrBlank()) {
            if (!lastName.isNullOrBlank()) {
                firstNameField.text = name
                lastNameField.text = lastName
                passwordField.requestFocus()
            } else {
                firstNameField.text = name
                lastNameField.requestFocus()
            }
        } else {
            firstNameField.requestFocus()
        }
        // The email is always written, whatever happened with the names.
        emailField.text = email
    }

    // Implemented by the owner of this binder. onFormChanged fires on every text edit, and
    // onAuthEvent fires once per distinct event.
    interface Callback {
        fun onRegister(email: String, password: String, name: String, lastName: String, isOptedInToMarketing: Boolean)
        fun onBack()
        fun onFormChanged()
        fun onAuthEvent(authEvent: AuthEvent)
    }

    // Carries the four error flags across a Parcel. Each boolean is written as an int, 1 or 0.
    class ViewBinderState(
        val showFirstNameError: Boolean,
        val showLastNameError: Boolean,
        val showEmailError: Boolean,
        val showPasswordError: Boolean
    ) : Parcelable {

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        override fun describeContents() = 0

        /**
         * createFromParcel reads the flags back in this same order, so both methods must change
         * together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (showFirstNameError) 1 else 0)
            parcel.writeInt(if (showLastNameError) 1 else 0)
            parcel.writeInt(if (showEmailError) 1 else 0)
            parcel.writeInt(if (showPasswordError) 1 else 0)
        }

        /**
         * Two states are equal when all four flags match, which keeps this consistent with
         * hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewBinderState) return false

            if (showFirstNameError != other.showFirstNameError) return false
            if (showLastNameError != other.showLastNameError) return false
            if (showEmailError != other.showEmailError) return false
            return showPasswordError == other.showPasswordError
        }

        override fun hashCode(): Int {
            // Combines the four flag hashes with multiplier 31, in the same order that equals
            // compares them.
            var result = showFirstNameError.hashCode()
            result = 31 * result + showLastNameError.hashCode()
            result = 31 * result + showEmailError.hashCode()
            result = 31 * result + showPasswordError.hashCode()
            return result
        }

        override fun toString(): String {
            return "ViewBinderState(showFirstNameError=$showFirstNameError, showLastNameError=$showLastNameError, " +
                "showEmailError=$showEmailError, " +
                "showPasswordError=$showPasswordError)"
        }

        companion object {

            @JvmField val CREATOR: Parcelable.Creator<ViewBinderState> = ViewBinderStateCreator()
        }

        class ViewBinderStateCreator : Parcelable.Creator<ViewBinderState> {

            override fun createFromParcel(parcel: Parcel): ViewBinderState {
                // Any nonzero int reads as true, so the order must match writeToParcel.
                return ViewBinderState(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ViewBinderState?> {
                // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
                return arrayOfNulls(size)
            }
        }
    }

    companion object
}
