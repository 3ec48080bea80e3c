/*
 * Looks up the address book layout's message text, list container and new-address button once, on
 * construction. The constructor is private, so inflate is the only way to build a binding.
 */
package databinding

import addressbook.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** View binding of layout address_book. */
class AddressBookBinding private constructor(val root: View) {
    val message: TextView = root.findViewById(R.id.address_book_message)
    val list: LinearLayout = root.findViewById(R.id.address_book_list)
    val newAddressButton: Button = root.findViewById(R.id.address_book_new_address)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddressBookBinding =
            AddressBookBinding(inflater.inflate(R.layout.address_book, parent, attachToParent))
    }
}
