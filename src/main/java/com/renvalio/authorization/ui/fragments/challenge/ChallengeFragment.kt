/*
 * Shows a challenge screen, forwards the binder's user actions to view models, and reports a
 * solved challenge back through an activity-scoped view model before navigating up. Arguments are
 * validated in onAttach, and onViewCreated builds the binder from the result, so the binder and
 * the event logging both rely on that order. Poll state from the fragment's view model is observed
 * and passed to the binder. Analytics events are chosen by whether the challenge came from login
 * or account creation.
 */
package com.renvalio.authorization.ui.fragments.challenge

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics.AuthEvent
import authorization.R
import com.renvalio.widgets.JetDialog
import com.renvalio.authorization.ui.common.ChallengeRequiredExtra
import appconfig.AppConfiguration
import javax.inject.Inject
import logging.AppLogger as Logger
import uistate.AuthMode
import polling.PollState
import activityresult.ActivityResultViewModel
import validation.ChallengeBundleValidator
import viewmodel.ChallengeViewModel

@AndroidEntryPoint(Fragment::class)
internal class ChallengeFragment : Hilt_ChallengeFragment() {

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var challengeBundleValidator: ChallengeBundleValidator

    private lateinit var challengeRequiredExtra: ChallengeRequiredExtra
    /**
     * Assigned only in onViewCreated; onPause and onResume use it, and in the fragment lifecycle
     * both run after the view is created.
     */
    private lateinit var viewBinder: ChallengeViewBinder

    private val challengeViewModel: ChallengeViewModel by viewModels()

    private val activityResultViewModel: ActivityResultViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach so the extra is set before onViewCreated hands it to the binder and
        // before any logging helper reads its challengeReason.
        challengeRequiredExtra = challengeBundleValidator.validate(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.global_fragment_challenge, container, false)
        return view
    }

    override fun onPause() {
        // The binder is paused before the superclass call and resumed after it, so its active span
        // falls inside the fragment's resumed state.
        viewBinder.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinder.onResume()
        // Logged on each resume, so coming back to the screen counts as another view.
        challengeViewModel.logEvent(AuthEvent.CAPTCHA_SCREEN_VIEW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binderListener = BinderListener()
        viewBinder = ChallengeViewBinder(view, binderListener, appConfiguration, challengeRequiredExtra)
        // Tying the observer to viewLifecycleOwner drops it when the view is destroyed, so a
        // recreated view does not leave a second observer behind.
        challengeViewModel.getPollStateData().observe(viewLifecycleOwner, ::handlePollState)
    }

    private fun handlePollState(pollState: PollState) {
        when (pollState) {
            is PollState.Polling -> viewBinder.onPolling()
            is PollState.NotPolling -> Logger.debug(logTag, "Not polling.")
        }
    }

    private fun logCaptchaCancel() {
        logCaptchaEvent(
            loginEvent = AuthEvent.CAPTCHA_CANCEL_ON_LOGIN,
            createAccountEvent = AuthEvent.CAPTCHA_CANCEL_ON_CREATE_ACCOUNT
        )
    }

    private fun logCaptchaSuccess() {
        logCaptchaEvent(
            loginEvent = AuthEvent.CAPTCHA_SUCCESS_ON_LOGIN,
            createAccountEvent = AuthEvent.CAPTCHA_SUCCESS_ON_CREATE_ACCOUNT
        )
    }

    private fun logCaptchaInfoViewed() {
        logCaptchaEvent(
            loginEvent = AuthEvent.CAPTCHA_VIEW_INFO_ON_LOGIN,
            createAccountEvent = AuthEvent.CAPTCHA_VIEW_INFO_ON_CREATE_ACCOUNT
        )
    }

    private fun logCaptchaEvent(loginEvent: AuthEvent, createAccountEvent: AuthEvent) {
        // The when is exhaustive over AuthMode; for example, a cancel on LOGIN logs
        // CAPTCHA_CANCEL_ON_LOGIN, and on CREATE_ACCOUNT it logs CAPTCHA_CANCEL_ON_CREATE_ACCOUNT.
        val authEvent = when (challengeRequiredExtra.challengeReason) {
            AuthMode.LOGIN -> loginEvent
            AuthMode.CREATE_ACCOUNT -> createAccountEvent
        }
        challengeViewModel.logEvent(authEvent)
    }

    private fun showInfoDialog(supportFragmentManager: FragmentManager) {
        // The tag check stops repeated taps from stacking dialogs, and the info-viewed event is
        // only logged when a dialog is actually shown.
        if (supportFragmentManager.findFragmentByTag("INFO_DIALOG") == null) {
            logCaptchaInfoViewed()
            val jetDialog = JetDialog.newInstance(
                JetDialog.createArgs(
                    getString(R.string.auth_dialog_challenge_info_title),
                    getString(R.string.auth_dialog_challenge_info_message),
                    getString(R.string.auth_label_ok),
                )
            )
            jetDialog.show(supportFragmentManager, "INFO_DIALOG")
        } else {
            Logger.debug(logTag, "Dialog is already showing. Doing nothing.")
        }
    }

    inner class BinderListener : ChallengeViewBinder.ViewBinderListener {

        override fun onCancel() {
            logCaptchaCancel()
            // Cancel is logged first, then the activity's back handling leaves the screen.
            requireActivity().onBackPressed()
        }

        override fun onInfoClicked() {
            val supportFragmentManager = requireActivity().supportFragmentManager
            showInfoDialog(supportFragmentManager)
        }

        override fun onStartPolling() {
            challengeViewModel.startPolling()
        }

        override fun onStopPolling() {
            challengeViewModel.stopPolling()
        }

        override fun onRegisterWithChallengeAnswer(challengeAnswer: String) {
            logCaptchaSuccess()
            // The answer goes to the activity-scoped view model, which outlives this fragment once
            // navigateUp pops it.
            activityResultViewModel.repeatRegisterWithChallengeAnswer(challengeAnswer)
            this@ChallengeFragment.findNavController().navigateUp()
        }

        override fun onLoginWithChallengeAnswer(challengeAnswer: String) {
            logCaptchaSuccess()
            activityResultViewModel.repeatLoginWithChallengeAnswer(challengeAnswer)
            this@ChallengeFragment.findNavController().navigateUp()
        }
    }

    /**
     * Tag for the debug messages in handlePollState and showInfoDialog.
     */
    private val logTag = "ChallengeFragment"

    companion object
}
