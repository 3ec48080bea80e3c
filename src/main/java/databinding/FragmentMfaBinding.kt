/*
 * Holds the views of the fragment_mfa layout: a flipper, a code input, a snackbar anchor, submit
 * and resend buttons, instruction text and a toolbar. Each is found once, when inflate builds the
 * binding.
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

/** View binding of layout fragment_mfa. */
class FragmentMfaBinding private constructor(val root: View) {
    val flipper: ViewFlipper = root.findViewById(R.id.flipper)
    /**
     * codeInput is a JetEditText rather than a platform EditText, so the API available on it is
     * that class's own.
     */
    val codeInput: JetEditText = root.findViewById(R.id.codeInput)
    val snackbarAnchor: View = root.findViewById(R.id.snackbarAnchor)
    val submitButton: Button = root.findViewById(R.id.submitButton)
    val resendButton: Button = root.findViewById(R.id.resendButton)
    val instructions: TextView = root.findViewById(R.id.instructions)
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMfaBinding =
            FragmentMfaBinding(inflater.inflate(R.layout.fragment_mfa, parent, attachToParent))
    }
}
