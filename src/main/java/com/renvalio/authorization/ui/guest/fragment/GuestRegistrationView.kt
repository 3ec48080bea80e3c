/*
 * Binds the guest registration form: on continue it trims and checks the e-mail, first name and
 * last name, shows each field's error, reports each invalid field to the listener, and calls
 * onCreateAccount only when all three pass. The owner switches between form and loading with
 * handleUiState and shows server errors with handleUiEvent. Length limits are read from
 * FieldsValidationsConfig on each submit.
 */
package com.renvalio.authorization.ui.guest.fragment

import android.text.method.LinkMovementMethod
import androidx.core.text.parseAsHtml
import androidx.core.widget.doAfterTextChanged
import com.privomex.ui.view.JetEditText
import com.renvalio.authorization.ui.guest.fragment.model.GuestUiState
import com.renvalio.authorization.ui.guest.fragment.model.UiEvent
import config.FieldsValidationsConfig
import databinding.GuestRegistrationBinding
import intentfilter.IntentFilterScheme
import resources.R
import validation.EmailValidator
import validation.TextValidator

/** Binds the guest form: e-mail and names checked as the create-account form checks them. */
class GuestRegistrationView(
    private val binding: GuestRegistrationBinding,
    private val listener: Listener,
    intentFilterScheme: IntentFilterScheme,
    private val fieldsValidationsConfig: FieldsValidationsConfig,
    isFromGroupOrderAccount: Boolean,
) {
    interface Listener {
        fun onNavigateBack()
        fun onCreateAccount(displayCreateGuestAccount: DisplayCreateGuestAccount)
        fun onLoginClick()
        fun onInvalidEmail()
        fun onInvalidFirstName()
        fun onFirstNameChanged()
        fun onInvalidLastName()
    }

    private val context = binding.root.context

    init {
        binding.toolbar.setNavigationOnClickListener { listener.onNavigateBack() }
        // The group-order flag only changes the title text.
        binding.title.setText(if (isFromGroupOrderAccount) R.string.auth_guest_title_group_order else R.string.auth_guest_title)
        // The terms text is HTML filled in with the scheme from intentFilterScheme; the link
        // movement method makes its links tappable.
        binding.termsText.text = context.getString(R.string.auth_label_terms_conditions_register_global, intentFilterScheme.get()).parseAsHtml()
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        binding.firstNameInput.editText.doAfterTextChanged { listener.onFirstNameChanged() }
        binding.continueButton.setOnClickListener { submit() }
        binding.loginButton.setOnClickListener { listener.onLoginClick() }
    }

    private fun submit() {
        val limits = fieldsValidationsConfig.get()
        val email = binding.emailInput.text.toString().trim()
        val firstName = binding.firstNameInput.text.toString().trim()
        val lastName = binding.lastNameInput.text.toString().trim()
        // The checks run in order and the first failing rule wins: empty, then format, then
        // length. Example: with maxEmailLength 50, a valid 60-character address gets the too-long
        // message with 50 filled in.
        val emailOk = check(binding.emailInput, when {
            email.isEmpty() -> context.getString(R.string.auth_label_form_error_email_mandatory)
            !EmailValidator.isValid(email) -> context.getString(R.string.auth_label_form_error_invalid_email)
            email.length > limits.maxEmailLength -> context.getString(R.string.auth_label_form_error_too_long_email, limits.maxEmailLength)
            else -> null
        }, listener::onInvalidEmail)
        // All three checks run even when an earlier one fails, so every bad field is marked and
        // reported at once.
        val firstNameOk = check(binding.firstNameInput, nameError(firstName, R.string.auth_label_form_error_first_name_mandatory,
            R.string.auth_label_form_error_too_long_first_name), listener::onInvalidFirstName)
        val lastNameOk = check(binding.lastNameInput, nameError(lastName, R.string.auth_label_form_error_last_name_mandatory,
            R.string.auth_label_form_error_too_long_last_name), listener::onInvalidLastName)
        if (emailOk && firstNameOk && lastNameOk) {
            // Clears any server error from an earlier attempt before the new request.
            binding.errorText.text = null
            listener.onCreateAccount(DisplayCreateGuestAccount(email, firstName, lastName))
        }
    }

    /**
     * Same order as the e-mail check: empty, then characters TextValidator rejects, then longer
     * than maxNameLength.
     */
    private fun nameError(name: String, mandatory: Int, tooLong: Int): String? = when {
        name.isEmpty() -> context.getString(mandatory)
        !TextValidator.isValid(name) -> context.getString(R.string.auth_label_form_error_invalid_name)
        name.length > fieldsValidationsConfig.get().maxNameLength -> context.getString(tooLong, fieldsValidationsConfig.get().maxNameLength)
        else -> null
    }

    /**
     * A null error clears the field's earlier error; returns true only when there is no error.
     */
    private fun check(field: JetEditText, error: String?, onInvalid: () -> Unit): Boolean {
        field.error = error
        if (error != null) onInvalid()
        return error == null
    }

    fun handleUiState(state: GuestUiState) {
        // Child 1 is shown only for Loading; every other state shows child 0.
        binding.flipper.displayedChild = if (state == GuestUiState.Loading) 1 else 0
    }

    fun handleUiEvent(event: UiEvent) {
        // The when lists all four events with no else, so adding a UiEvent subtype needs a new
        // case here.
        binding.errorText.setText(
            when (event) {
                UiEvent.UserExists -> R.string.auth_label_error_user_exists
                UiEvent.InvalidEmail -> R.string.auth_label_form_error_invalid_email
                UiEvent.ConnectionError -> R.string.auth_info_connection_error
                UiEvent.GenericError -> R.string.auth_label_error_register_failed
            },
        )
    }
}
