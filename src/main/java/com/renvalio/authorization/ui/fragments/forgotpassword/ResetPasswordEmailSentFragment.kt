/*
 * Shows which address the password reset e-mail went to and offers two ways out: the toolbar goes
 * up one step, and the button pops back to the login screen.
 */
package com.renvalio.authorization.ui.fragments.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvalio.authorization.R

/** Says where the reset e-mail went; back to log in from here. */
class ResetPasswordEmailSentFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.global_fragment_account_reset_email_sent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The address comes from the INTENT_EXTRA_EMAIL argument; with no arguments or no such
        // key, that part of the message becomes empty text.
        view.findViewById<TextView>(R.id.text_reset_email_sent).text =
            getString(R.string.auth_label_reset_email_sent, arguments?.getString("INTENT_EXTRA_EMAIL").orEmpty())
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        view.findViewById<View>(R.id.button_back_to_login).setOnClickListener {
            // Passing false keeps the login screen on the stack and removes only the screens above
            // it.
            findNavController().popBackStack(R.id.loginFragment, false)
        }
    }
}
