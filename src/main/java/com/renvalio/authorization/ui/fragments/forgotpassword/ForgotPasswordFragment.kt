/*
 * Runs the forgot-password screen by inflating its layout, building a ForgotPasswordViewBinder on
 * the view and connecting the binder's callbacks to the view model. When the user submits an
 * email, the binder calls back into submitEmail, which shows loading, stores the email in
 * preferences and pushes it into viewModel.inputEmail. Two LiveData streams drive the screen:
 * uiStateData switches the binder between form, loading and error, and forgotPassword delivers
 * one-shot results that trigger navigation, a field error or the error state. The binder is
 * created in onViewCreated, so later lifecycle callbacks can rely on it existing.
 */
package com.renvalio.authorization.ui.fragments.forgotpassword

import analytics.ForgotPasswordEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.renvalio.authorization.R
import com.renvalio.authorization.ui.common.ForgotPasswordState
import com.renvalio.utilities.livedata.SingleLiveEvent
import dagger.hilt.android.AndroidEntryPoint
import domain.ForgotPasswordResult
import javax.inject.Inject
import preferences.AppPreferences
import viewmodel.ForgotPasswordViewModel

@AndroidEntryPoint(Fragment::class)
internal class ForgotPasswordFragment : Hilt_ForgotPasswordFragment() {

    /**
     * Created in onViewCreated, so onSaveInstanceState must check isInitialized before using it.
     */
    private lateinit var viewBinder: ForgotPasswordViewBinder

    val viewModel: ForgotPasswordViewModel by viewModels()

    /**
     * Injected by Hilt; each submitted email is saved here before it reaches the view model.
     */
    @Inject
    lateinit var prefs: AppPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.global_fragment_account_forgot_password,
            container,
            false
        )
    }

    /**
     * Runs on every resume, so coming back to this screen from the background logs ScreenViewed
     * again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.logEvent(ForgotPasswordEvent.ScreenViewed)
    }

    /**
     * Only the binder's error flag is saved; the guard covers a save that happens before any view
     * was created.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (::viewBinder.isInitialized) {
            outState.putParcelable("STATE_VIEW_BINDER", viewBinder.saveState())
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the fragment was opened without a pre-fill argument, in which case the binder
        // leaves the field empty.
        val preFilledEmail = arguments?.getString(INTENT_EXTRA_PRE_FILL_EMAIL)
        viewBinder = ForgotPasswordViewBinder(
            view,
            ViewBinderCallbacks(),
            preFilledEmail = preFilledEmail
        )

        // Both observers are bound to viewLifecycleOwner, so updates stop when the view is
        // destroyed and resume on a new view.
        viewModel.uiStateData.observe(viewLifecycleOwner, ::updateUiState)

        viewModel.forgotPassword.observe(viewLifecycleOwner, ::onForgotPasswordResult)
    }

    /**
     * This runs after onViewCreated, so viewBinder is already set; the bundle is null on first
     * creation and nothing is restored.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.getParcelable<ForgotPasswordViewBinder.ViewBinderState>("STATE_VIEW_BINDER")
            ?.let {
                viewBinder.restoreState(it)
            }
    }

    /**
     * Loading is shown first, and setting inputEmail is the only step here that passes the email
     * to the view model.
     */
    private fun submitEmail(email: String) {
        showLoading()
        prefs.saveEmail(email)
        viewModel.inputEmail.value = email
    }

    /**
     * The submitted email is forwarded to the next screen under the INTENT_EXTRA_EMAIL key.
     */
    private fun navigateToResetEmailSent(conversationId: String, email: String) {
        viewModel.logEvent(ForgotPasswordEvent.ResetEmailSent(conversationId = conversationId))
        val args = Bundle()
        args.putString(INTENT_EXTRA_EMAIL, email)
        findNavController().navigate(
            R.id.action_forgotPasswordFragment_to_resetPasswordEmailSentFragment,
            args
        )
    }

    /**
     * A result is acted on only when getContentIfNotHandled returns non-null. Success and
     * NoAccount both put the UI state back to content, while any other result only logs
     * RequestFailed and switches to the error state.
     */
    private fun onForgotPasswordResult(event: SingleLiveEvent<out ForgotPasswordResult>) {
        event.getContentIfNotHandled()?.let { result ->
            when (result) {
                is ForgotPasswordResult.Success -> {
                    navigateToResetEmailSent(result.conversationId, result.email)
                    showContent()
                }

                is ForgotPasswordResult.NoAccount -> {
                    showNoAccountError(result.conversationId)
                    showContent()
                }
                else -> {
                    showErrorState(result.conversationId)
                }
            }
        }
    }

    private fun showNoAccountError(conversationId: String) {
        viewModel.logEvent(ForgotPasswordEvent.NoAccountFound(conversationId = conversationId))
        viewBinder.showNoAccountError()
    }

    private fun showContent() {
        viewModel.showContent()
    }

    private fun showErrorState(conversationId: String) {
        viewModel.logEvent(ForgotPasswordEvent.RequestFailed(conversationId = conversationId))
        viewModel.showError()
    }

    private fun showLoading() {
        viewModel.showLoading()
    }

    /**
     * The when covers all three states; updateUiState is the only place here that calls these
     * binder display methods.
     */
    private fun updateUiState(forgotPasswordState: ForgotPasswordState) {
        when (forgotPasswordState) {
            ForgotPasswordState.Content -> viewBinder.showForm()
            ForgotPasswordState.Loading -> viewBinder.showLoadingState()
            ForgotPasswordState.Error -> viewBinder.showError()
        }
    }

    /**
     * Adapts the binder's callback interface to this fragment's methods and view model.
     */
    inner class ViewBinderCallbacks : ForgotPasswordViewBinder.ViewBinderCallback {
        override fun onBack() {
            requireActivity().onBackPressed()
        }

        override fun onEmailSubmitted(email: String) {
            submitEmail(email)
        }

        override fun onAutoFilledFields(autoFilledFields: Set<String>) {
            // The binder calls this on every text change, passing {"email"} when the field was
            // pre-filled and an empty set otherwise.
            viewModel.sendFormEntryStartEventOnce(autoFilledFields)
        }

        override fun onAnalyticsEvent(event: ForgotPasswordEvent) {
            viewModel.logEvent(event)
        }
    }

    /**
     * Argument keys: one is read for the pre-filled email and the other is written for the
     * email-sent screen.
     */
    internal companion object {
        private const val INTENT_EXTRA_EMAIL = "INTENT_EXTRA_EMAIL"
        private const val INTENT_EXTRA_PRE_FILL_EMAIL = "INTENT_EXTRA_PRE_FILL_EMAIL"
    }
}
