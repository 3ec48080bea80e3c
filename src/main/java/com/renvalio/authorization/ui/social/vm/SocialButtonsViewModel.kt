/*
 * Offers social sign-in providers and runs one sign-in attempt at a time. The provider map is
 * built once at construction: a Facebook and a Google delegate keyed by provider when the feature
 * is on, and empty otherwise. connectToSocialLoginProvider records the delegate, switches to the
 * alternate view and starts the delegate. The delegate's callback restores the form and posts the
 * result. Activity results reach the delegate only between that start and its callback.
 */
package com.renvalio.authorization.ui.social.vm

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renvalio.utilities.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import features.SocialButtonsFeature
import iw.FacebookLoginDelegate
import iw.GoogleLoginDelegate
import iw.SocialLoginDelegate
import iw.SocialLoginResult
import iw.SocialProvider
import javax.inject.Inject
import uistate.SocialButtonsUiState

/**
 * The social sign-in buttons: which providers are offered (none while the feature is off), the
 * attempt in progress, and how it ended.
 */
@HiltViewModel
class SocialButtonsViewModel @Inject constructor(socialButtonsFeature: SocialButtonsFeature) : ViewModel() {
    private val _socialLoginResultEvent = MutableLiveData<SingleLiveEvent<SocialLoginResult>>()
    val socialLoginResultEvent: LiveData<SingleLiveEvent<SocialLoginResult>> = _socialLoginResultEvent

    /**
     * The feature flag is read once, so toggling it later does not change the offered providers
     * for this view model.
     */
    val socialLoginDelegatesData: LiveData<Map<SocialProvider, SocialLoginDelegate>> = MutableLiveData(
        if (socialButtonsFeature.isFeatureEnabled()) listOf(FacebookLoginDelegate(), GoogleLoginDelegate()).associateBy { it.provider } else emptyMap(),
    )

    private val _socialButtonsUiStateData = MutableLiveData(SocialButtonsUiState.Form)
    val socialButtonsUiStateData: LiveData<SocialButtonsUiState> = _socialButtonsUiStateData

    /**
     * The delegate whose attempt is running. It is null before any attempt and after its callback,
     * and a new connect replaces it.
     */
    private var connecting: SocialLoginDelegate? = null

    fun connectToSocialLoginProvider(fragment: Fragment, delegate: SocialLoginDelegate) {
        connecting = delegate
        _socialButtonsUiStateData.value = SocialButtonsUiState.AlternateView
        // The callback clears connecting and restores the form before posting the result, so an
        // observer of the result already sees the Form state.
        delegate.connect(fragment) { result ->
            connecting = null
            _socialButtonsUiStateData.value = SocialButtonsUiState.Form
            _socialLoginResultEvent.value = SingleLiveEvent(result)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Activity results that arrive while no attempt is running are dropped.
        connecting?.onActivityResult(requestCode, resultCode, data)
    }
}
