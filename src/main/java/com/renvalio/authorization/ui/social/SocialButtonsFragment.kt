/*
 * Fragment that shows a login button for each social provider the view model has a delegate for,
 * and routes the outcome of a login attempt. An activity-scoped SocialButtonsViewModel drives it
 * through three observed streams: available delegates, which toggle buttons; result events, which
 * become snackbars or a hand-off to the activity's ActivityResultViewModel; and UI state, which is
 * forwarded to the parent fragment. A button click starts the provider flow through the view
 * model, and activity results received here are passed back to it. The parent must be a
 * SocialFragmentHost, which is checked at attach time.
 */
package com.renvalio.authorization.ui.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import snackbar.SnackbarUtils
import com.google.android.material.snackbar.Snackbar
import com.renvalio.authorization.ui.social.vm.SocialButtonsViewModel
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import resources.AuthStringRes
import resources.ResourceIds
import resources.ResourceLayouts
import activityresult.ActivityResultViewModel
import iw.SocialLoginDelegate
import iw.SocialLoginResult
import iw.SocialProvider
import uistate.SocialButtonsUiState
import kotlinx.coroutines.launch
import com.renvalio.utilities.livedata.SingleLiveEvent

/**
 * Shows Facebook or Google social log in button and handles the result of the log in attempt.
 */
@AndroidEntryPoint(Fragment::class)
class SocialButtonsFragment : Hilt_SocialButtonsFragment() {

    /**
     * The owner is the hosting activity rather than this fragment, so this view model's state
     * outlives the fragment's instance and view.
     */
    private val socialButtonsViewModel: SocialButtonsViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    private val loginViewModel: ActivityResultViewModel by activityViewModels()

    /**
     * Only providers listed here can ever get a button, even if the view model supplies a delegate
     * for another one.
     */
    private val providerButtonIds = mapOf(
        SocialProvider.FACEBOOK to ResourceIds.buttonFacebook,
        SocialProvider.GOOGLE to ResourceIds.buttonGoogle
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast in notifyHostUiState depends on this check. A null parent, as when the fragment
        // is added straight to an activity, also fails here.
        if (parentFragment !is SocialFragmentHost) {
            throw IllegalArgumentException(
                "The parent should be a host so it can display loading states"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        ResourceLayouts.global_social_buttons,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        socialButtonsViewModel.apply {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so a recreated view does not stack duplicate observers.
            socialLoginResultEvent.observe(viewLifecycleOwner) { event ->
                handleLoginResult(view, event)
            }
            socialLoginDelegatesData.observe(viewLifecycleOwner) { delegates ->
                updateProviderButtons(view, delegates)
            }
            socialButtonsUiStateData.observe(viewLifecycleOwner) { uiState ->
                notifyHostUiState(uiState)
            }
        }
    }

    /**
     * Results that arrive here are passed unchanged to the view model, which works out the
     * provider outcome and emits it through socialLoginResultEvent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Logger.log(
            SocialLogTag.tag(),
            "On Social Provider Activity Result",
            "data: $data"
        )

        socialButtonsViewModel.onActivityResult(requestCode, resultCode, data)
    }

    private fun updateProviderButtons(
        view: View,
        delegates: Map<SocialProvider, SocialLoginDelegate>
    ) {
        // The divider is only ever made visible here; it is shown as soon as any provider has a
        // delegate.
        val divider = view.findViewById<Group>(ResourceIds.divider)

        // Example: delegates containing only GOOGLE gives the Google button a listener and makes
        // it visible, shows the divider, and hides the Facebook button.
        providerButtonIds.forEach { (provider, btnId) ->
            if (delegates.containsKey(provider)) {
                view.findViewById<View>(btnId)?.also {
                    // The listener captures the delegates map from this emission; a later emission
                    // replaces it with a listener bound to the new map.
                    it.setOnClickListener { it1 ->
                        onProviderButtonClicked(delegates, provider, it1)
                    }
                    it.isVisible = true
                    divider.isVisible = true
                    Logger.log(
                        SocialLogTag.tag(),
                        "Social Provider Enabled",
                        "type: $provider"
                    )
                }
            } else {
                view.findViewById<View>(btnId)?.isVisible = false
            }
        }
    }

    private fun onProviderButtonClicked(
        delegates: Map<SocialProvider, SocialLoginDelegate>,
        provider: SocialProvider,
        view: View
    ) {
        // getValue throws if the provider is absent, but the listener is only set when containsKey
        // was true for that same map.
        connectProvider(delegates.getValue(provider))
    }

    private fun notifyHostUiState(uiState: SocialButtonsUiState) {
        (parentFragment as SocialFragmentHost).onSocialButtonsUiStateChanged(uiState)
    }

    private fun connectProvider(delegate: SocialLoginDelegate) {
        socialButtonsViewModel.connectToSocialLoginProvider(this, delegate)
    }

    private fun handleLoginResult(view: View, event: SingleLiveEvent<SocialLoginResult>?) {
        // Nothing happens for a null event or null content.
        event?.contentIfNotHandled?.also {
            // Error and Failed both show the same connection snackbar, but only Error is logged;
            // NeedEmail gets its own handling.
            when (it) {
                is SocialLoginResult.Connected -> {
                    Logger.log(
                        SocialLogTag.tag(),
                        "Social Provider Connected",
                        "type: ${it.provider}"
                    )
                    // Hands the connected result to the activity-scoped view model so the
                    // surrounding login flow can continue.
                    loginViewModel.onSocialLogin(it)
                }
                is SocialLoginResult.Error -> {
                    showConnectionError(view, it)
                    Logger.log(
                        SocialLogTag.tag(),
                        "Connection Error",
                        "type: ${it.provider}, error: ${it.error}"
                    )
                }
                is SocialLoginResult.NeedEmail -> showEmailError(view, it)
                is SocialLoginResult.Failed -> showConnectionError(view, it)
            }
        }
    }

    private fun showEmailError(view: View, result: SocialLoginResult) {
        // The coroutine is tied to the view lifecycle, so it is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            with(view) {
                // Only Facebook shows a snackbar; a NeedEmail result for any other provider is
                // just logged.
                if (result.provider == SocialProvider.FACEBOOK) {
                    val snackbar = Snackbar.make(
                        view,
                        AuthStringRes.auth_snackbar_facebook_no_email_error,
                        Snackbar.LENGTH_LONG
                    )
                    SnackbarUtils.show(snackbar)
                }
            }

            Logger.log(
                SocialLogTag.tag(),
                "Social Provider Need Email",
                "type: ${result.provider}"
            )
        }
    }

    private fun showConnectionError(view: View, result: SocialLoginResult) {
        viewLifecycleOwner.lifecycleScope.launch {
            with(view) {
                // Used as an expression, this when must cover every SocialProvider value, so
                // adding a provider requires a new message branch here.
                val error = when(result.provider) {
                    SocialProvider.FACEBOOK -> AuthStringRes.auth_social_facebook_error_login
                    SocialProvider.GOOGLE -> AuthStringRes.auth_social_google_error_login
                }
                val snackbar = Snackbar.make(
                    view,
                    error,
                    Snackbar.LENGTH_LONG
                )
                SnackbarUtils.show(snackbar)
            }
        }
    }
}
