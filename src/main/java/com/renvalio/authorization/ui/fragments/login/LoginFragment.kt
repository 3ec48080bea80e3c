/*
 * Shows the login screen in one of two modes, chosen by passwordlessFeature: a Compose address
 * collection page that does its own navigation, or an XML form driven by LoginViewBinder. In the
 * XML mode, onViewCreated connects the binder's callbacks to LoginViewModel and observes the view
 * model's LiveData for UI state, errors, credentials and destinations. The activity-scoped
 * ActivityResultViewModel brings connect results, challenge events and social login starts back
 * into the login view model. Each destination becomes a navigation to the challenge or MFA screen,
 * a credential login request sent through the shared view model, or a finish event for the
 * activity.
 */
package com.renvalio.authorization.ui.fragments.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.renvalio.authorization.ui.activity.ActivityEvent
import com.renvalio.authorization.ui.common.ChallengeRequiredExtra
import com.renvalio.authorization.ui.fragments.login.viewmodel.LoginViewModel
import com.renvalio.authorization.ui.fragments.mfa.MfaRequiredExtra
import com.renvalio.authorization.ui.social.SocialButtonsBinder
import com.renvalio.authorization.ui.social.SocialButtonsFragment
import analytics.AuthEvent
import activityresult.ActivityResultViewModel
import authapi.LoginRequest
import uistate.AuthMode
import uistate.SocialButtonsUiState
import dagger.hilt.android.AndroidEntryPoint
import intentfilter.IntentFilterScheme
import javax.inject.Inject
import loginmodel.InputCredentials
import loginmodel.LoginDestination
import loginscreen.AddressCollectionPage
import passwordless.PasswordlessFeature
import resources.ResourceIds
import resources.ResourceLayouts
import sociallogin.SocialLoginState
import theme.AppTheme
import toast.Toaster

@AndroidEntryPoint(Fragment::class)
public class LoginFragment : Hilt_LoginFragment(), SocialButtonsBinder {

    @Inject
    public lateinit var toaster: Toaster
    @Inject
    public lateinit var intentFilterScheme: IntentFilterScheme
    @Inject
    public lateinit var passwordlessFeature: PasswordlessFeature

    /**
     * Assigned only in onViewCreated when the passwordless feature is off, so any access in
     * passwordless mode would throw UninitializedPropertyAccessException.
     */
    private lateinit var viewBinder: LoginViewBinder

    /**
     * Scoped to this fragment, while sharedViewModel below is scoped to the activity, so other
     * fragments of the same activity see the same instance.
     */
    private val loginViewModel by viewModels<LoginViewModel>()
    private val sharedViewModel by activityViewModels<ActivityResultViewModel>()

    override fun bindXmlSocialButtons(state: SocialButtonsUiState) {
        // Returns early because viewBinder is never initialised in passwordless mode.
        if (passwordlessFeature.isFeatureEnabled()) return
        viewBinder.bindSocialButtons(state)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The passwordless flow renders a Compose screen instead of the XML layout
        return if (passwordlessFeature.isFeatureEnabled()) {
            ComposeView(requireContext()).apply {
                id = ResourceIds.passwordless_compose_view
                setContent {
                    AppTheme(true) {
                        // The page supplies the navigation action id and its arguments, which are
                        // passed unchanged to the nav controller.
                        AddressCollectionPage(
                            listener = { action, bundle ->
                                findNavController().navigate(action, bundle)
                            },
                        )
                    }
                }
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            inflater.inflate(ResourceLayouts.global_fragment_account_login, container, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen view is logged again when the user comes back from a
        // screen pushed on top of this one.
        loginViewModel.logEvent(AuthEvent.LOGIN_SCREEN_VIEW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Compose page needs no binder or observers, so none of the setup below runs in that
        // mode.
        if (passwordlessFeature.isFeatureEnabled()) return

        // preFillEmail is null when the fragment was opened without that argument.
        viewBinder = LoginViewBinder(
            view,
            callbacks = NavigationCallbacks(),
            intentFilterScheme,
            toaster,
            preFillEmail = arguments?.getString("INTENT_EXTRA_PRE_FILL_EMAIL"),
        )
        // The social buttons are a child screen in the form, as on create account; their state comes
        // back through bindXmlSocialButtons.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(ResourceIds.socialLoginButtons, SocialButtonsFragment()).commit()
        }
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // do not pile up when the view is recreated.
        loginViewModel.loginUiStateData.observe(viewLifecycleOwner, viewBinder::handleLoginUiState)
        loginViewModel.destinationData.observe(viewLifecycleOwner, ::handleDestination)
        loginViewModel.errorData.observe(viewLifecycleOwner, viewBinder::showError)
        loginViewModel.credentialsData.observe(viewLifecycleOwner, ::fillCredentials)
        // Events from the activity-scoped model are forwarded into the login view model; a
        // challenge event makes it repeat the last login attempt.
        sharedViewModel.connectResultData.observe(viewLifecycleOwner, loginViewModel::onConnectResult)
        sharedViewModel.loginChallengeEventData.observe(viewLifecycleOwner, loginViewModel::repeatLastLoginAfterChallenge)
        sharedViewModel.socialLoginData.observe(viewLifecycleOwner, ::showLoading)
    }

    /**
     * Inner so that it can reach loginViewModel, viewBinder and the nav controller of the
     * enclosing fragment.
     */
    inner class NavigationCallbacks : LoginViewBinder.Callbacks {
        override fun onBackClicked() {
            requireActivity().onBackPressed()
        }

        override fun onFormEntryStarted() {
            // Every form entry start is passed on, and the view model decides whether the
            // analytics event is sent.
            loginViewModel.sendFormEntryStartEventOnce()
        }

        override fun onAuthEvent(event: AuthEvent) {
            loginViewModel.logEvent(event)
        }

        override fun onLoginWithEmail(username: String, password: String) {
            loginViewModel.onLoginWithEmail(username, password)
        }

        override fun onCreateAccountClicked() {
            findNavController().navigate(ResourceIds.action_loginFragment_to_createAccountFragment)
        }

        override fun onForgotPasswordClicked() {
            val bundle = Bundle()
            // Passes on the email this screen was opened with, not the one typed into the form, so
            // the value may be null.
            bundle.putString("INTENT_EXTRA_PRE_FILL_EMAIL", viewBinder.preFillEmail)
            findNavController().navigate(ResourceIds.action_loginFragment_to_resetPasswordFragment, bundle)
        }
    }

    private fun handleDestination(destination: LoginDestination) {
        when (destination) {
            is LoginDestination.LoginWithCredentials ->
                performLogin(destination.username, destination.password, destination.challengeAnswer)
            is LoginDestination.ChallengeRequired -> navigateToChallenge(destination.challenge)
            is LoginDestination.MfaRequired -> navigateToMfa(destination.mfaToken, destination.mfaTarget)
            is LoginDestination.Finish -> finishWithResult()
        }
    }

    /**
     * Marks the login as started in the view model before the credential request, including any
     * challenge answer, is handed to the shared view model.
     */
    private fun performLogin(username: String, password: String, challengeAnswer: String?) {
        loginViewModel.loginInitiated()
        sharedViewModel.onLogin(LoginRequest.Credentials(username, password, challengeAnswer))
    }

    private fun navigateToChallenge(challenge: String) {
        findNavController().navigate(ResourceIds.action_loginFragment_to_challengeFragment, Bundle().apply {
            // Email and password are read from the form at the moment of navigation, and the
            // reason is LOGIN, so the challenge screen receives this attempt's credentials along
            // with the challenge markup.
            val extras = ChallengeRequiredExtra(
                email = viewBinder.email,
                password = viewBinder.password,
                challengeReason = AuthMode.LOGIN,
                challengeHtml = challenge,
            )
            putParcelable("CHALLENGE_REQUIRED_EXTRA", extras)
        })
    }

    private fun navigateToMfa(mfaToken: String, mfaTarget: String) {
        findNavController().navigate(ResourceIds.action_loginFragment_to_mfaFragment, Bundle().apply {
            // Pairs the server's MFA token and target with the form's current email and password.
            val extras = MfaRequiredExtra(
                mfaToken = mfaToken,
                mfaTarget = mfaTarget,
                username = viewBinder.email,
                password = viewBinder.password
            )

            putParcelable("MFA_REQUIRED_EXTRA", extras)
        })
    }

    private fun fillCredentials(credentials: InputCredentials) {
        viewBinder.setCredentials(credentials.username, credentials.password)
    }

    /**
     * Any social login start, whichever provider it came from, puts this form into its loading
     * state.
     */
    private fun showLoading(event: SocialLoginState.Started) {
        loginViewModel.showLoading()
    }

    private fun finishWithResult() {
        // Finishing goes through the shared view model, so the activity, not this fragment, acts
        // on it.
        sharedViewModel.sendActivityResultEvent(ActivityEvent.ActivityEventType.Finish)
    }

    companion object
}
