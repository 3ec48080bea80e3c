/*
 * Maps a field and its validation error to display text, taking strings from the application
 * context and the field's name from the hint provider.
 */
package validation

import addressbook.R
import addressform.AddressField
import addressform.FormattedHintProvider
import addressform.UserInputValidator.FieldError
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The message shown under an address field that failed its check. */
class AddressFieldsErrorMessagesProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val hints: FormattedHintProvider,
) {
    fun message(field: AddressField, error: FieldError): String = when (error) {
        FieldError.REQUIRED -> context.getString(R.string.address_error_required, hints.hint(field))
        // A format error always gives the zip-code message, whichever field failed.
        FieldError.INVALID_FORMAT -> context.getString(R.string.address_error_zip_code)
    }
}
