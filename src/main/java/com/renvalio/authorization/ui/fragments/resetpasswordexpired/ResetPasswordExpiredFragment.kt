/*
 * Shows the screen for an expired password-reset link: it takes the reset token from the fragment
 * arguments, asks the view model to check it, and renders each resulting state through a view
 * binder. The view model's uiState feeds updateUiState, while navigateState carries one-shot
 * events that open the reset-password screen with the token and an email. Button taps from the
 * binder come back through the inner handler, which goes back, reruns the token check, or logs an
 * event and opens forgot password. The token has to be read in onAttach, before onViewCreated
 * first uses it.
 */
package com.renvalio.authorization.ui.fragments.resetpasswordexpired

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics.FpEvents
import authorization.R
import com.renvalio.authorization.ui.common.ResetPasswordExpiredState
import com.renvalio.utilities.livedata.SingleLiveEvent
import viewmodel.ResetPasswordExpiredViewModel

@AndroidEntryPoint(Fragment::class)
internal class ResetPasswordExpiredFragment : Hilt_ResetPasswordExpiredFragment() {

    val viewModel: ResetPasswordExpiredViewModel by viewModels()

    private lateinit var viewBinder: ResetPasswordExpiredViewBinder
    private var passwordResetToken: String? = null

    override fun onAttach(context: Context) {
        // Read here so the token is set before onViewCreated checks it and before the handler or
        // navigation reuse it; if the arguments or key are missing it stays null and is passed on
        // unchanged.
        passwordResetToken = arguments?.getString("INTENT_EXTRA_PASSWORD_RESET_TOKEN")
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.global_fragment_account_reset_password_expired, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new binder and handler are made for each created view, so a recreated view never holds
        // a binder bound to an old one.
        viewBinder = ResetPasswordExpiredViewBinder(view, ExpiredActionHandler())

        // Only check the token on first creation, not after a configuration change
        if (savedInstanceState == null) {
            viewModel.checkToken(passwordResetToken)
        }

        // Both observers are registered after viewBinder is assigned, so updateUiState never
        // reaches an uninitialized binder; binding to viewLifecycleOwner stops delivery once the
        // view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, ::updateUiState)
        viewModel.navigateState.observe(viewLifecycleOwner, ::navigationEventObserver)
    }

    private fun updateUiState(resetPasswordState: ResetPasswordExpiredState) {
        viewBinder.updateUi(uiState = resetPasswordState)
    }

    private fun navigationEventObserver(event: SingleLiveEvent<UiEvent>) {
        // An event already taken gives null and is skipped, so it navigates once.
        event.getContentIfNotHandled()?.let { uiEvent ->
            when (uiEvent) {
                is UiEvent.NavigateToResetPassword ->
                    navigateToResetPassword(uiEvent.email)
            }
        }
    }

    private fun navigateToResetPassword(email: String) {
        findNavController().navigate(
            R.id.action_resetPasswordExpiredFragment_to_resetPasswordFragment,
            Bundle().apply {
                // The token from this fragment's own arguments is forwarded, so the next screen
                // gets it together with the email carried by the event.
                putString("INTENT_EXTRA_PASSWORD_RESET_TOKEN", passwordResetToken)
                putString("INTENT_EXTRA_EMAIL", email)
            }
        )
    }

    inner class ExpiredActionHandler : ResetPasswordExpiredViewBinder.ResetPasswordExpiredViewBinderActions {

        override fun onBackNavigate() = requireActivity().onBackPressed()

        /**
         * Retry reruns the same check as first creation with the stored token; its outcome arrives
         * through the uiState observer.
         */
        override fun onRetrySubmit() = viewModel.checkToken(passwordResetToken)

        override fun onTryForgotPassword() {
            // The event is logged before navigating, so it is recorded on every tap that leads to
            // forgot password.
            viewModel.logEvent(FpEvents.ResetPasswordExpired)
            findNavController().navigate(
                R.id.action_resetPasswordExpiredFragment_to_forgotPasswordFragment
            )
        }
    }

    companion object
}
