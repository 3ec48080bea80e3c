/*
 * Maps each address field to its hint string resource and resolves that resource through the
 * application context.
 */
package addressform

import addressbook.R
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Each address field's hint. */
class FormattedHintProvider @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * The when has no else branch, so a new AddressField entry will not compile until it is given
     * a hint string here.
     */
    fun hint(field: AddressField): String = context.getString(
        when (field) {
            AddressField.ADDRESS_NAME -> R.string.address_hint_name
            AddressField.LINE1 -> R.string.address_hint_line1
            AddressField.LINE2 -> R.string.address_hint_line2
            AddressField.CITY -> R.string.address_hint_city
            AddressField.ZIP_CODE -> R.string.address_hint_zip_code
        },
    )
}
