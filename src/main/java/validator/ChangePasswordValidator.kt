/*
 * Checks the three change-password fields at once and returns an error message per field, or null
 * where the field passes. Every field is checked separately, so all failing fields report
 * together.
 */
package validator

import android.content.res.Resources
import javax.inject.Inject
import resources.R
import validation.PasswordValidation

/** Checks the change-password form; each field's error message, or null when it passes. */
class ChangePasswordValidator @Inject constructor(private val passwordValidation: PasswordValidation) {
    data class Errors(val currentPassword: String?, val newPassword: String?, val confirmPassword: String?) {
        /**
         * True only when none of the three fields has a message.
         */
        val isValid: Boolean get() = currentPassword == null && newPassword == null && confirmPassword == null
    }

    fun validate(resources: Resources, currentPassword: String, newPassword: String, confirmPassword: String) = Errors(
        currentPassword = if (currentPassword.isEmpty()) resources.getString(R.string.auth_label_form_error_password_mandatory) else null,
        newPassword = when {
            // The strength rule is checked before the same-as-current rule. A weak new password
            // that also equals the current one gets the requirements message.
            !passwordValidation.validator().isValid(newPassword) -> passwordValidation.requirements().errorMessage()
            newPassword == currentPassword -> resources.getString(R.string.change_password_error_same_password)
            else -> null
        },
        confirmPassword = if (confirmPassword != newPassword) resources.getString(R.string.change_password_error_no_match) else null,
    )
}
