/*
 * Wraps an inflated mfa_help layout and looks up its toolbar, message text and two buttons once,
 * at construction. Each lookup is assigned to a non-null Kotlin property, so a layout missing one
 * of these ids fails when the binding is built rather than on first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import resources.R

/** View binding of layout mfa_help. */
class MfaHelpBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val message: TextView = root.findViewById(R.id.text_mfa_help_message)
    val helpCenterButton: Button = root.findViewById(R.id.button_mfa_help_centre)
    val tryAgainButton: Button = root.findViewById(R.id.button_mfa_help_try_again)

    companion object {
        // The layout is inflated through the given inflater, and the binding is always built on
        // the inflated view itself.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MfaHelpBinding =
            MfaHelpBinding(inflater.inflate(R.layout.mfa_help, parent, attachToParent))
    }
}
