/*
 * Provides two bindings for account deletion. One holds the main screen's toolbar, view flipper,
 * delete button and error text; the other holds the success screen's message and done button. Each
 * looks up its views once when it is built, and only its companion inflate can build it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import resources.R

/** View binding of layout delete_account. */
class DeleteAccountBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    /**
     * The flipper is a ViewFlipper, so the screen's states are its child views, switched by index.
     */
    val flipper: ViewFlipper = root.findViewById(R.id.flipper)
    val deleteButton: Button = root.findViewById(R.id.button_delete_account)
    val errorText: TextView = root.findViewById(R.id.text_delete_error)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DeleteAccountBinding(inflater.inflate(R.layout.delete_account, parent, attachToParent))
    }
}

/** View binding of layout delete_account_success. */
class DeleteAccountSuccessBinding private constructor(val root: View) {
    val message: TextView = root.findViewById(R.id.text_delete_success)
    val doneButton: Button = root.findViewById(R.id.button_done)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DeleteAccountSuccessBinding(inflater.inflate(R.layout.delete_account_success, parent, attachToParent))
    }
}
