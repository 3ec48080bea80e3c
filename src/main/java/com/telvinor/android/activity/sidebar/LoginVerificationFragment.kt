/*
 * Builds a bare verification screen in code: a text field and an OK button that hands the typed
 * text to LoginVerificationViewModel.verify. The e-mail address comes from the ARG_EMAIL argument
 * and is copied onto the view model when the view is built, so it is set before any tap can reach
 * verify. Only a true on loginSuccess ends the host with RESULT_OK; a false, such as for a blank
 * code, leaves the screen open for another try.
 */
package com.telvinor.android.activity.sidebar

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import javax.inject.Inject

/**
 * The verification code's entry: the code is checked and, once the user is signed in, the host
 * closes with RESULT_OK.
 */
class LoginVerificationFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelInjectionFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be injected here because onCreateView reads it; a null feature
        // component skips injection and leaves the factory unset.
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this, viewModelFactory)[LoginVerificationViewModel::class.java]
        val code = EditText(requireContext())
        // Set again on every view creation. Without arguments or without ARG_EMAIL the address is
        // blank, and verify then refuses every code without asking the service.
        viewModel.email = arguments?.getString(ARG_EMAIL).orEmpty()
        // Observed with the view's lifecycle, so a recreated view subscribes afresh and nothing
        // reaches a destroyed view.
        viewModel.loginSuccess.observe(viewLifecycleOwner) { success: Boolean? ->
            if (success == true) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(code)
            addView(Button(context).apply {
                text = context.getString(android.R.string.ok)
                setOnClickListener { viewModel.verify(code.text.toString()) }
            })
        }
    }

    companion object {
        /** The e-mail address the code was sent to. */
        const val ARG_EMAIL = "email"
    }
}
