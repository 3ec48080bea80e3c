/*
 * Signs in with the MFA code, shows progress through `uiStateData` and reports the outcome through
 * the one-shot `uiEvent`. A successful login is saved to the account store before the success
 * event reaches the screen. Analytics are logged when a code is submitted and when it is rejected.
 */
package viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import account.AccountStore
import account.saveLogin
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authentication.AuthenticationServiceClient
import authentication.LoginResult
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.authorization.ui.fragments.mfa.MfaAnalytics
import com.renvalio.authorization.ui.fragments.mfa.MfaUiEvent
import com.renvalio.utilities.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import state.MfaLoginState
import javax.inject.Inject

/** Signs in with the MFA code the user got by e-mail, keeping the tokens on success. */
@HiltViewModel
class MfaViewModel @Inject constructor(
    private val authenticationServiceClient: AuthenticationServiceClient,
    private val accountStore: AccountStore,
    private val eventLogger: EventLogger,
) : ViewModel() {
    private val _uiStateData = MutableLiveData<MfaLoginState>(MfaLoginState.Form)
    val uiStateData: LiveData<MfaLoginState> = _uiStateData

    private val _uiEvent = MutableLiveData<SingleLiveEvent<out MfaUiEvent>>()
    val uiEvent: LiveData<SingleLiveEvent<out MfaUiEvent>> = _uiEvent

    fun track(event: MfaAnalytics) {
        eventLogger.logEvent(TrackingEvent.builder(event.eventName).build())
    }

    fun login(mfaTarget: String, mfaToken: String, code: String, isOptedInToMarketing: Boolean) {
        track(MfaAnalytics.CodeSubmitted)
        _uiStateData.value = MfaLoginState.Loading
        viewModelScope.launch {
            // Surrounding whitespace is dropped, so " 123456 " is sent as "123456".
            val result = authenticationServiceClient.loginWithMfaCode(mfaTarget, mfaToken, code.trim())
            // The form comes back whatever the result, and the event then says what happened.
            _uiStateData.value = MfaLoginState.Form
            _uiEvent.value = SingleLiveEvent(
                when (result) {
                    is LoginResult.Success -> MfaUiEvent.Success.also { accountStore.saveLogin(result) }
                    // A wrong code and invalid credentials both show as a field error and are
                    // tracked as a rejected code. Every other result is shown as a network error.
                    LoginResult.WrongCode, LoginResult.InvalidCredentials -> MfaUiEvent.FieldError.also { track(MfaAnalytics.CodeRejected) }
                    else -> MfaUiEvent.NetworkError
                },
            )
        }
    }
}
