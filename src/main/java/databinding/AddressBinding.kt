/*
 * Wraps an inflated address layout. The binding looks up the title, five text inputs, the default
 * checkbox, the error text, and the save and delete buttons once, when it is built. Callers then
 * reuse these same view references.
 */
package databinding

import addressbook.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

/** View binding of layout address. */
class AddressBinding private constructor(val root: View) {
    val title: TextView = root.findViewById(R.id.address_title)
    val addressName: EditText = root.findViewById(R.id.address_name)
    val line1: EditText = root.findViewById(R.id.address_line1)
    val line2: EditText = root.findViewById(R.id.address_line2)
    val city: EditText = root.findViewById(R.id.address_city)
    val zipCode: EditText = root.findViewById(R.id.address_zip_code)
    val isDefault: CheckBox = root.findViewById(R.id.address_default)
    val error: TextView = root.findViewById(R.id.address_error)
    val saveButton: Button = root.findViewById(R.id.address_save)
    val deleteButton: Button = root.findViewById(R.id.address_delete)

    companion object {
        // The parent supplies layout params; when attachToParent is false, the caller must add
        // root to a container itself.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddressBinding =
            AddressBinding(inflater.inflate(R.layout.address, parent, attachToParent))
    }
}
