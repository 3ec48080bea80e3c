/*
 * Drives the change-password form. A button click validates the three fields, then either asks the
 * view model to change the password or tracks a form error. Observed view model states switch
 * between the form and a progress view and set the message line. A screen view is tracked once on
 * creation; a success is tracked and clears the fields.
 */
package presenter

import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.privomex.ui.view.JetEditText
import resources.R
import tracker.ChangePasswordTracker
import validator.ChangePasswordValidator
import viewmodel.ChangePasswordState
import viewmodel.ChangePasswordViewModel

/** The change-password form: checks the fields, sends the change and shows how it went. */
class ChangePasswordPresenter(
    view: View,
    private val resources: Resources,
    private val country: String,
    private val fragment: Fragment,
    private val validator: ChangePasswordValidator,
    viewLifecycleOwner: LifecycleOwner,
    private val viewModel: ChangePasswordViewModel,
    private val tracker: ChangePasswordTracker,
) {
    // Children: 0 the form, 1 the progress view.
    private val flipper: ViewFlipper = view.findViewById(R.id.container_root)
    private val current: JetEditText = view.findViewById(R.id.edittext_current_password)
    private val new: JetEditText = view.findViewById(R.id.edittext_new_password)
    private val confirm: JetEditText = view.findViewById(R.id.edittext_confirm_password)
    private val message: TextView = view.findViewById(R.id.text_change_password_message)

    init {
        view.findViewById<Button>(R.id.button_change_password).setOnClickListener { submit() }
        // Observing with the view lifecycle owner stops updates once the view is destroyed, and
        // render runs for the current state as soon as the owner starts.
        viewModel.state.observe(viewLifecycleOwner, ::render)
        tracker.track("screen_view", country)
    }

    private fun submit() {
        // Each field's error is set from the result even when null, so a resubmission clears
        // errors that were fixed.
        val errors = validator.validate(resources, current.text.toString(), new.text.toString(), confirm.text.toString())
        current.error = errors.currentPassword
        new.error = errors.newPassword
        confirm.error = errors.confirmPassword
        if (errors.isValid) viewModel.changePassword(current.text.toString(), new.text.toString())
        else tracker.track("form_error", country)
    }

    private fun render(state: ChangePasswordState) {
        // Only Loading shows the progress child; every other state returns to the form.
        flipper.displayedChild = if (state == ChangePasswordState.Loading) 1 else 0
        message.text = when (state) {
            ChangePasswordState.Form, ChangePasswordState.Loading -> null
            ChangePasswordState.Success -> resources.getString(R.string.change_password_success)
            ChangePasswordState.WrongPassword -> resources.getString(R.string.change_password_error_wrong_password)
            ChangePasswordState.BreachedPassword -> resources.getString(R.string.auth_breached_password_description)
            ChangePasswordState.NotSignedIn -> resources.getString(R.string.change_password_error_signed_out)
            ChangePasswordState.Error -> resources.getString(R.string.auth_info_connection_error)
        }
        // Runs on every delivery of Success, so a Success re-delivered to a new observer after the
        // view is recreated tracks and clears the fields again.
        if (state == ChangePasswordState.Success) {
            tracker.track("success", country)
            listOf(current, new, confirm).forEach { it.text = "" }
            fragment.view?.clearFocus()
        }
    }
}
