/*
 * Runs the sign-up screen. It inflates the form, hands the view to CreateAccountViewBinder with a
 * callback object, and routes each user action into CreateAccountViewModel. The view model
 * publishes form state, credentials and a destination. onDestinationChanged turns each destination
 * into a view model call, a binder update, or navigation to the challenge, MFA or login screen. An
 * activity-scoped ActivityResultViewModel feeds challenge, social login and connect results into
 * the same flow. The binder's error state and the GDPR flag are saved across recreation, and the
 * binder must exist before saved error state is applied.
 */
package com.renvalio.authorization.ui.fragments.createaccount

import activityresult.ActivityResultViewModel
import analytics.AuthEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.renvalio.authorization.ui.activity.ActivityEvent
import com.renvalio.authorization.ui.common.ChallengeRequiredExtra
import com.renvalio.authorization.ui.fragments.createaccount.model.CreateAccountDestination
import com.renvalio.authorization.ui.fragments.createaccount.model.RegisterInputCredentials
import com.renvalio.authorization.ui.fragments.createaccount.viewmodel.CreateAccountViewModel
import com.renvalio.authorization.ui.fragments.mfa.MfaRequiredExtra
import com.renvalio.authorization.ui.social.SocialButtonsListener
import com.renvalio.authorization.ui.social.SocialButtonsFragment
import config.FieldsValidationsConfig
import dagger.hilt.android.AndroidEntryPoint
import features.MarketingConsentFeature
import features.SocialButtonsFeature
import intentfilter.IntentFilterScheme
import javax.inject.Inject
import resources.LayoutIds
import resources.ResourceIds
import logging.CrashLogger as AnalyticsTracker
import uistate.AuthMode
import uistate.SocialButtonsUiState
import validation.PasswordValidation

@AndroidEntryPoint(Fragment::class)
public class CreateAccountFragment : Hilt_CreateAccountFragment(), SocialButtonsListener {
    @Inject
    public lateinit var intentFilterScheme: IntentFilterScheme

    @Inject
    public lateinit var fieldsValidationsConfig: FieldsValidationsConfig

    @Inject
    public lateinit var registrationMarketingConsentFeature: MarketingConsentFeature

    @Inject
    public lateinit var registrationSocialButtonsFeature: SocialButtonsFeature

    @Inject
    public lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    public lateinit var passwordValidation: PasswordValidation

    /**
     * Scoped to this fragment, so its LiveData outlives view recreation but not the fragment
     * itself.
     */
    private val createAccountViewModel: CreateAccountViewModel by viewModels()
    /**
     * Scoped to the host activity, so the same instance is seen by the child SocialButtonsFragment
     * and any other fragment in that activity.
     */
    private val socialViewModel: ActivityResultViewModel by activityViewModels()

    /**
     * Defaults to false on first creation and is carried across recreation through
     * STATE_PRE_TICK_GDPR_BOX.
     */
    private var preTickGdprBox: Boolean = false
    /**
     * Created in onViewCreated; state can be saved while no view exists, which is why
     * onSaveInstanceState checks isInitialized first.
     */
    private lateinit var viewBinder: CreateAccountViewBinder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // passing true would add it twice.
        val view = inflater.inflate(LayoutIds.global_fragment_account_register, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back from the challenge, MFA or login screen logs the
        // view again.
        createAccountViewModel.logEvent(AuthEvent.SIGN_UP_SCREEN_VIEW)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_PRE_TICK_GDPR_BOX, preTickGdprBox)
        if (::viewBinder.isInitialized) {
            // Only the binder's error state is parcelled; field text is left to the views' own
            // state saving.
            outState.putParcelable(STATE_VIEW_BINDER, viewBinder.errorState)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is restored before the binder is built; with no saved state it keeps its false
        // default.
        restoreGdprState(savedInstanceState)
        // The binder is rebuilt on every view creation; preFilledEmail is null when the arguments
        // lack the key.
        viewBinder = CreateAccountViewBinder(
            view = view,
            callback = ViewBinderCallbacks(),
            passwordValidation = passwordValidation,
            intentFilterScheme = intentFilterScheme,
            preFilledEmail = arguments?.getString(INTENT_EXTRA_PRE_FILL_EMAIL),
            fieldsValidationsConfig = fieldsValidationsConfig,
            registrationMarketingConsentFeature = registrationMarketingConsentFeature,
            registrationSocialButtonsFeature = registrationSocialButtonsFeature,
        )
        // The social buttons are a child screen in their container; they report their state here.
        if (savedInstanceState == null) {
            // The fragment manager re-adds child fragments after recreation, so replacing again
            // would throw away the restored child.
            childFragmentManager.beginTransaction().replace(ResourceIds.socialLoginButtons, SocialButtonsFragment()).commit()
        }
        // All observers use viewLifecycleOwner so they detach when the view is destroyed and are
        // not stacked on the next onViewCreated.
        createAccountViewModel.uiStateData.observe(viewLifecycleOwner, viewBinder::setFormState)
        createAccountViewModel.credentialsData.observe(
            viewLifecycleOwner,
            ::onCredentialsChanged,
        )
        createAccountViewModel.destinationData.observe(
            viewLifecycleOwner,
            ::onDestinationChanged,
        )
        // A finished challenge delivers its id, and the view model repeats the last create-account
        // attempt with it.
        socialViewModel.registerChallengeEventData.observe(viewLifecycleOwner) { challengeId ->
            createAccountViewModel.repeatLastCreateAccountAfterChallenge(challengeId = challengeId)
        }
        socialViewModel.socialLoginData.observe(viewLifecycleOwner) {
            // Only the loading indicator is shown here; the outcome arrives later through
            // connectResultData.
            createAccountViewModel.showLoading()
        }
        socialViewModel.connectResultData.observe(
            viewLifecycleOwner,
        ) { createAccountViewModel.onSocialButtonsConnectResult(it) }
    }

    /**
     * Runs after onViewCreated, so viewBinder is already set, and after the views restore their
     * own state, so the saved errors are not overwritten.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            savedInstanceState.getParcelable<CreateAccountViewBinder.ViewBinderState>(STATE_VIEW_BINDER)?.let {
                viewBinder.applyErrorState(it)
            }
        }
    }

    override fun onSocialButtonsUiStateChanged(socialButtonsUiState: SocialButtonsUiState) {
        // Forwards social buttons state from the child screen straight to the binder.
        viewBinder.setSocialButtonsState(socialButtonsUiState)
    }

    private fun sendActivityResult() {
        socialViewModel.sendActivityResultEvent(ActivityEvent.ActivityResult)
    }

    private fun restoreGdprState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            preTickGdprBox = savedInstanceState.getBoolean(STATE_PRE_TICK_GDPR_BOX)
        }
    }

    private fun onCredentialsChanged(inputCredentials: RegisterInputCredentials) {
        // Republished credentials refill the form, for example when the view is recreated while
        // the view model keeps its data.
        with(viewBinder) {
            prefillFields(
                email = inputCredentials.email,
                password = inputCredentials.password,
                name = inputCredentials.name,
                lastName = inputCredentials.lastName,
            )
        }
    }

    /**
     * The challenge screen gets the values currently in the fields, read from the binder rather
     * than from the destination, with CREATE_ACCOUNT as the reason.
     */
    private fun navigateToChallenge(challenge: String) {
        val bundle = Bundle().apply {
            putParcelable(
                CHALLENGE_REQUIRED_EXTRA,
                ChallengeRequiredExtra(
                    email = viewBinder.email,
                    password = viewBinder.password,
                    name = viewBinder.firstName,
                    challengeReason = AuthMode.CREATE_ACCOUNT,
                    challengeHtml = challenge,
                ),
            )
        }
        findNavController().navigate(ResourceIds.action_createAccountFragment_to_challengeFragment, bundle)
    }

    /**
     * The email field doubles as the username, and the marketing choice is read from the binder at
     * navigation time.
     */
    private fun navigateToMfa(mfaToken: String, mfaTarget: String) {
        val bundle = Bundle().apply {
            putParcelable(
                MFA_REQUIRED_EXTRA,
                MfaRequiredExtra(
                    mfaToken = mfaToken,
                    mfaTarget = mfaTarget,
                    username = viewBinder.email,
                    password = viewBinder.password,
                    isOptedInToMarketing = viewBinder.isMarketingOptedIn(),
                ),
            )
        }
        findNavController().navigate(ResourceIds.action_createAccountFragment_to_mfaFragment, bundle)
    }

    private fun navigateToLogin() {
        findNavController().navigate(ResourceIds.action_createAccountFragment_to_loginFragment)
    }

    /**
     * Only ChallengeRequired, Mfa and NavigateToLogin leave this screen; the other branches call
     * back into the view model or update the binder.
     */
    private fun onDestinationChanged(destination: CreateAccountDestination) {
        when (destination) {
            is CreateAccountDestination.CreateAccount -> {
                // Registration loops through here: onRegister posts a CreateAccount destination,
                // the view model publishes it, and this branch starts the request.
                createAccountViewModel.createAccountInitiated(destination = destination)
            }

            is CreateAccountDestination.ChallengeRequired -> {
                navigateToChallenge(destination.challenge)
            }

            is CreateAccountDestination.SendActivityResult -> {
                sendActivityResult()
            }

            is CreateAccountDestination.CreateAccountSuccess -> {
                createAccountViewModel.handleCreateAccountSuccess()
            }

            is CreateAccountDestination.AutoLoginSuccess -> {
                createAccountViewModel.handleAutoLoginSuccess(destination.autoLogin)
            }

            is CreateAccountDestination.NavigateToLogin -> {
                navigateToLogin()
            }

            is CreateAccountDestination.UserExists -> {
                viewBinder.showUserExistsError()
            }

            is CreateAccountDestination.RegistrationError -> {
                viewBinder.setRegistrationError()
            }

            is CreateAccountDestination.RegistrationFailed -> {
                viewBinder.onRegistrationFailed()
            }

            is CreateAccountDestination.Mfa -> {
                navigateToMfa(
                    mfaToken = destination.mfaToken,
                    mfaTarget = destination.mfaTarget,
                )
            }
        }
    }

    /**
     * Inner, so the callbacks reach the fragment's view model and activity; one instance is
     * created per view in onViewCreated.
     */
    inner class ViewBinderCallbacks : CreateAccountViewBinder.Callback {
        override fun onBack() {
            requireActivity().onBackPressed()
        }

        override fun onFormChanged() {
            // Forwarded on each form change; any once-only handling lives in the view model.
            createAccountViewModel.sendFormEntryStartEventOnce()
        }

        override fun onAuthEvent(authEvent: AuthEvent) {
            createAccountViewModel.logEvent(authEvent)
        }

        override fun onRegister(
            email: String,
            password: String,
            name: String,
            lastName: String,
            isOptedInToMarketing: Boolean,
        ) {
            // Registration does not start directly; it is posted as a destination and reaches
            // createAccountInitiated through onDestinationChanged.
            createAccountViewModel.updateCreateAccountDestination(
                destination = CreateAccountDestination.CreateAccount(
                    email = email,
                    password = password,
                    name = name,
                    lastName = lastName,
                    isOptedInToMarketing = isOptedInToMarketing,
                ),
            )
        }
    }

    /**
     * Bundle keys for saved state, arguments and navigation extras; INTENT_EXTRA_PRE_FILL_EMAIL
     * must match the key callers put in this fragment's arguments.
     */
    companion object {
        private const val STATE_PRE_TICK_GDPR_BOX = "STATE_PRETICK_GDPR_BOX"
        private const val STATE_VIEW_BINDER = "STATE_VIEW_BINDER"
        private const val INTENT_EXTRA_PRE_FILL_EMAIL = "INTENT_EXTRA_PRE_FILL_EMAIL"
        private const val CHALLENGE_REQUIRED_EXTRA = "CHALLENGE_REQUIRED_EXTRA"
        private const val MFA_REQUIRED_EXTRA = "MFA_REQUIRED_EXTRA"
    }
}
