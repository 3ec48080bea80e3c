/*
 * Holds the guest registration layout's views: a toolbar, a flipper, the title, terms and error
 * texts, the email and first and last name inputs, and the continue and login buttons. Every
 * lookup runs once in the private constructor, which only inflate reaches, so callers share one
 * set of references.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import com.privomex.ui.view.JetEditText
import resources.R

/** View binding of layout guest_registration. */
class GuestRegistrationBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val flipper: ViewFlipper = root.findViewById(R.id.flipper)
    val title: TextView = root.findViewById(R.id.text_guest_title)
    /**
     * All three inputs are JetEditText rather than platform EditText views.
     */
    val emailInput: JetEditText = root.findViewById(R.id.edittext_email)
    val firstNameInput: JetEditText = root.findViewById(R.id.edittext_first_name)
    val lastNameInput: JetEditText = root.findViewById(R.id.edittext_last_name)
    val termsText: TextView = root.findViewById(R.id.text_terms)
    val errorText: TextView = root.findViewById(R.id.text_guest_error)
    val continueButton: Button = root.findViewById(R.id.button_guest_continue)
    val loginButton: Button = root.findViewById(R.id.button_login)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GuestRegistrationBinding =
            GuestRegistrationBinding(inflater.inflate(R.layout.guest_registration, parent, attachToParent))
    }
}
