/*
 * Runs the password-reset screen: onAttach checks the arguments for a reset token, then
 * onViewCreated hands the inflated layout to ResetPasswordViewBinder and observes three LiveData
 * streams from ResetPasswordViewModel. Input from the binder comes back through
 * ViewBinderListener, and a submitted password goes to viewModel.changePassword together with the
 * stored token. Results come back on the resetPassword stream and are routed to navigation, toasts
 * or the breached-credentials dialog. The token is set only when validation succeeds, and both
 * submitting and the expired-screen navigation read it.
 */
package com.renvalio.authorization.ui.fragments.resetpassword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import viewmodel.ResetPasswordViewModel
import com.renvalio.widgets.JetDialog
import com.renvalio.authorization.ui.activity.ActivityEvent
import logging.AppLogger.debug as d
import changepassword.ChangePasswordResult
import validation.PasswordValidation
import resetbundle.ResetBundleValidator
import toast.Toaster
import com.renvalio.authorization.ui.common.ResetPasswordState
import authorization.R
import activityresult.ActivityResultViewModel
import analytics.ResetPasswordEvent
import com.renvalio.utilities.livedata.SingleLiveEvent
import outcome.Outcome
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.fragment.app.Fragment

@AndroidEntryPoint(Fragment::class)
internal class ResetPasswordFragment : Hilt_ResetPasswordFragment() {

    /**
     * Scoped to this fragment, while sharedViewModel below is scoped to the host activity, so the
     * Cancelled event sent from showDefaultError reaches the activity.
     */
    val viewModel by viewModels<ResetPasswordViewModel>()
    private val sharedViewModel by activityViewModels<ActivityResultViewModel>()

    @Inject
    internal lateinit var resetBundleValidator: ResetBundleValidator

    @Inject
    internal lateinit var passwordValidation: PasswordValidation

    @Inject
    internal lateinit var toaster: Toaster

    /**
     * Assigned only in the Outcome.Success branch of onAttach.
     */
    private lateinit var requiredResetToken: String
    private lateinit var email: String

    private lateinit var viewBinder: ResetPasswordViewBinder
    /**
     * Holds the last toast so showToast can cancel it before making the next one.
     */
    private var toast: Toast? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // On Failure the screen only shows a toast and reports Cancelled to the activity, and the
        // token stays unassigned.
        when (val validationResult = resetBundleValidator.validate(arguments)) {
            is Outcome.Failure -> showDefaultError()
            is Outcome.Success -> requiredResetToken = validationResult.value
        }

        // Falls back to an empty string when the argument is absent or null.
        email = arguments?.getString("INTENT_EXTRA_EMAIL").orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.global_fragment_account_reset_password, container, false)

    override fun onResume() {
        super.onResume()
        viewModel.logEvent(ResetPasswordEvent.ScreenView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view binder only exists once the view has been created
        if (::viewBinder.isInitialized) {
            // The key must match the one read back in onViewStateRestored.
            outState.putParcelable("STATE_VIEW_BINDER", viewBinder.saveState())
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new binder is made for each created view, and its listener calls back into this
        // fragment.
        viewBinder = ResetPasswordViewBinder(view, ViewBinderListener(), passwordValidation)

        // Bound to viewLifecycleOwner, so these observers stop with the view and are attached
        // again when the view is recreated.
        viewModel.navigateState.observe(viewLifecycleOwner, ::navigationEventObserver)
        viewModel.uiStateData.observe(viewLifecycleOwner, ::updateUiState)
        viewModel.resetPassword.observe(viewLifecycleOwner, ::onChangePasswordResult)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // This callback runs after onViewCreated, so viewBinder is already initialized when state
        // is restored.
        val state = savedInstanceState?.getParcelable<ResetPasswordViewBinder.ViewBinderState>("STATE_VIEW_BINDER")
        if (state != null) {
            viewBinder.restoreState(state)
        }
    }

    // region Observers
    private fun onChangePasswordResult(event: SingleLiveEvent<out ChangePasswordResult>) {
        d(logTag(), "onChangePasswordResult")
        // A null from consume() is ignored, so nothing is logged or shown for it.
        when (val changePasswordResult = event.consume()) {
            null -> Unit
            is ChangePasswordResult.Success -> {
                d(logTag(), "onChangePasswordResult: Success")
                viewModel.logEvent(ResetPasswordEvent.ChangePasswordSuccess(changePasswordResult.value))
                navigateToSuccess()
            }
            is ChangePasswordResult.InvalidToken -> {
                viewModel.logEvent(ResetPasswordEvent.InvalidToken(changePasswordResult.value))
                d(logTag(), "onChangePasswordResult: InvalidToken")
                // The content state is set before the toast, and showChangePasswordFailure sets it
                // again.
                showContent()
                showChangePasswordFailure()
            }
            is ChangePasswordResult.BreachedCredentials -> {
                viewModel.logEvent(ResetPasswordEvent.BreachedCredentials(changePasswordResult.value))
                d(logTag(), "onChangePasswordResult: BreachedCredentials")
                showContent()
                showBreachedCredentialsDialog()
            }
            else -> {
                viewModel.logEvent(ResetPasswordEvent.GenericError(changePasswordResult.value))
                d(logTag(), "onChangePasswordResult: GENERIC ERROR")
                showContent()
                showConnectionError()
            }
        }
    }

    private fun updateUiState(resetPasswordState: ResetPasswordState) {
        when (resetPasswordState) {
            ResetPasswordState.Loading -> viewBinder.showLoading()
            ResetPasswordState.Error -> viewBinder.showError()
            ResetPasswordState.Success -> viewBinder.showSuccess()
            // Shares the dialog helper with the result observer, and that helper's tag check keeps
            // two dialogs from stacking.
            ResetPasswordState.BreachedCredentials -> showBreachedCredentialsDialog()
        }
    }

    private fun navigationEventObserver(event: SingleLiveEvent<out UiEvent>) {
        // A null event payload skips both navigation branches.
        event.consume()?.let { uiEvent ->
            when (uiEvent) {
                is UiEvent.NavigateToSuccess -> handleSuccess()
                UiEvent.NavigateToExpired -> navigateToExpiredFragment()
            }
        }
    }

    private fun handleSuccess() {
        navigateToSuccess()
    }
    // endregion

    // region Inner Types
    inner class ViewBinderListener : ResetPasswordViewBinder.Listener {
        override fun onFormEntryStarted() {
            viewModel.sendFormEntryStartEventOnce()
        }

        override fun onPasswordSubmitted(password: String) {
            submitNewPassword(password)
        }

        override fun onBackPressed() {
            // Hands the back press to the activity instead of popping the nav stack here.
            requireActivity().onBackPressed()
        }

        override fun onEvent(event: ResetPasswordEvent) {
            viewModel.logEvent(event)
        }
    }
    // endregion

    // region Utils
    private fun submitNewPassword(password: String) {
        // Uses the token captured in onAttach and throws if bundle validation had failed.
        viewModel.changePassword(password, requiredResetToken)
    }
    // endregion

    // region Navigation
    private fun navigateToSuccess() {
        findNavController().navigate(R.id.action_resetPasswordFragment_to_resetPasswordSuccessFragment)
    }

    private fun navigateToExpiredFragment() {
        val resetPasswordExpiredBundle = Bundle().apply {
            // The expired screen gets the same token under its own argument key.
            putString("INTENT_EXTRA_PASSWORD_RESET_TOKEN", requiredResetToken)
        }
        findNavController().navigate(R.id.action_resetPasswordFragment_to_resetPasswordExpiredFragment, resetPasswordExpiredBundle)
    }
    // endregion

    // region Ui
    private fun showDefaultError() {
        showToast(R.string.auth_toast_default_error)
        sharedViewModel.sendActivityResultEvent(ActivityEvent.Cancelled)
    }

    private fun showConnectionError() {
        showToast(R.string.auth_info_connection_error)
        showError()
    }

    private fun showChangePasswordFailure() {
        showToast(R.string.auth_toast_change_password_failure)
        showContent()
    }

    private fun showBreachedCredentialsDialog() {
        val parentFragmentManager = parentFragmentManager

        // A dialog already shown under this tag, for example from the other observer or kept
        // across recreation, is left alone instead of being added again.
        val existingFragment = parentFragmentManager.findFragmentByTag("TAG_BREACHED_CREDENTIALS_DIALOG")
        if (existingFragment == null) {
            val breachedCredentialsDialog = JetDialog.dialogArguments(
                title = getString(R.string.auth_breached_password_title),
                description = getString(R.string.auth_breached_password_description),
                primaryButtonText = getString(R.string.auth_button_change_password),
                isCancelable = false
            )
            JetDialog.newInstance(breachedCredentialsDialog)
                .show(parentFragmentManager, "TAG_BREACHED_CREDENTIALS_DIALOG")
        } else {
            d(logTag(), "Breached credentials dialog is already showing.")
        }

        // Runs whether or not a new dialog was shown, so the content state is restored in both
        // cases.
        showContent()
    }

    private fun showToast(@StringRes message: Int) {
        // Cancelling first means rapid errors replace the previous toast instead of queueing
        // behind it.
        toast?.cancel()
        toast = toaster.makeToast(requireContext(), getString(message))
    }
    // end-region

    // region UiState
    private fun showError() = viewModel.showError()
    private fun showContent() = viewModel.showContent()
    // endregion

    private fun logTag() = "ResetPasswordFragment"

    companion object
}
