/*
 * Binds the account-info layout to its view model. The init block wires the save and retry
 * buttons, observes state and tracks the screen view. render maps each state onto the flipper's
 * form, progress or error child. save trims the fields and checks each one through check, which
 * marks errors and tracks invalid fields. Only when every check passes does it track the save and
 * hand the values to the view model.
 */
package form

import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.privomex.ui.view.JetEditText
import countryconfig.AccountInfoFieldsCountryConfig
import resources.R
import tracking.AccountInfoTracker
import validation.TextValidator
import validators.EmailValidator
import validators.PhoneNumberValidator
import viewmodel.AccountInfoState
import viewmodel.AccountInfoViewModel

/**
 * The account-info form: shows the user's details, checks the changed ones and saves them through
 * the view model; the e-mail is shown, not changed.
 */
class FormHelper(
    view: View,
    private val resources: Resources,
    private val emailValidator: EmailValidator,
    private val phoneNumberValidator: PhoneNumberValidator,
    parentFragment: Fragment,
    viewLifecycleOwner: LifecycleOwner,
    private val viewModel: AccountInfoViewModel,
    private val accountInfoTracker: AccountInfoTracker,
    private val accountInfoFieldsCountryConfig: AccountInfoFieldsCountryConfig.Fields,
) {
    // Children: 0 the form, 1 the progress view, 2 the error pane.
    private val flipper: ViewFlipper = view.findViewById(R.id.container_root)
    /**
     * These field views are looked up once, so they must exist in the layout passed in.
     */
    private val firstName: JetEditText = view.findViewById(R.id.edittext_first_name)
    private val lastName: JetEditText = view.findViewById(R.id.edittext_last_name)
    private val email: JetEditText = view.findViewById(R.id.edittext_email)
    private val phone: JetEditText = view.findViewById(R.id.edittext_phone_number)
    private val message: TextView = view.findViewById(R.id.text_account_info_message)

    init {
        // The phone row is hidden for countries whose config leaves it out; save then ignores its
        // text.
        phone.isVisible = accountInfoFieldsCountryConfig.showPhoneNumber
        email.editText.isEnabled = false
        view.findViewById<Button>(R.id.button_save).setOnClickListener { save() }
        // Retry reloads the details, and the resulting Loading state switches to the progress
        // child.
        view.findViewById<Button>(R.id.error_pane_button_retry).setOnClickListener { viewModel.load() }
        // The observation follows the view's lifecycle, so render is not called after the view is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner, ::render)
        accountInfoTracker.trackScreenView()
    }

    private fun render(state: AccountInfoState) {
        when (state) {
            AccountInfoState.Loading -> flipper.displayedChild = 1
            AccountInfoState.Error -> flipper.displayedChild = 2
            // A failed save returns to the form with the user's typed values kept and shows the
            // failure message.
            AccountInfoState.SaveError -> {
                flipper.displayedChild = 0
                message.text = resources.getString(R.string.account_info_save_failed)
            }
            is AccountInfoState.Loaded -> {
                flipper.displayedChild = 0
                firstName.text = state.details.firstName.orEmpty()
                lastName.text = state.details.lastName.orEmpty()
                email.text = state.details.emailAddress.orEmpty()
                phone.text = state.details.phoneNumber.orEmpty()
                // The message is cleared unless this load follows a successful save, so an old
                // notice does not linger.
                message.text = if (state.saved) resources.getString(R.string.account_info_saved) else null
            }
        }
    }

    /**
     * Sets or clears the field's error, tracks the field name when it is invalid, and returns the
     * result.
     */
    private fun check(field: JetEditText, name: String, valid: Boolean, error: Int): Boolean {
        field.error = if (valid) null else resources.getString(error)
        if (!valid) accountInfoTracker.trackInvalidField(name)
        return valid
    }

    private fun save() {
        val first = firstName.text.toString().trim()
        val last = lastName.text.toString().trim()
        // The number is null when the phone row is hidden, so a hidden field is never checked or
        // sent.
        val number = phone.text.toString().trim().takeIf { accountInfoFieldsCountryConfig.showPhoneNumber }
        // listOf runs all four checks before all, so every invalid field gets its error at once,
        // not just the first.
        val valid = listOf(
            check(firstName, "first_name", TextValidator.isValid(first), R.string.auth_label_form_error_invalid_name),
            check(lastName, "last_name", TextValidator.isValid(last), R.string.auth_label_form_error_invalid_last_name),
            check(email, "email", emailValidator.isValid(email.text.toString()), R.string.auth_label_form_error_invalid_email),
            check(phone, "phone_number", number.isNullOrEmpty() || phoneNumberValidator.isValid(number), R.string.account_info_invalid_phone),
        ).all { it }
        if (valid) {
            accountInfoTracker.trackSaved()
            // An empty phone passes the check and is sent as null; for example, "  " trims to ""
            // and becomes null.
            viewModel.save(first, last, number?.ifEmpty { null })
        }
    }
}
