package activityresult

import account.AccountStore
import account.saveLogin
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authapi.LoginRequest
import authentication.AuthenticationServiceClient
import authentication.LoginResult
import com.renvalio.authorization.ui.activity.ActivityEvent
import com.renvalio.authorization.ui.activity.ActivityResultEvent
import kotlinx.coroutines.launch
import com.telvinor.android.util.SingleLiveEvent
import sociallogin.SocialLoginState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Shared by the account flow's host and its screens: signs in (keeping the tokens in the account
 * store), carries captcha answers back to the screen that asked, and reports how the flow ended.
 * A sign-in result or captcha answer reaches one screen once: a screen shown again does not act on it again.
 */
@HiltViewModel
class ActivityResultViewModel @Inject constructor(
    private val authenticationServiceClient: AuthenticationServiceClient,
    private val accountStore: AccountStore,
) : ViewModel() {
    private val _activityResultEventData = MutableLiveData<ActivityResultEvent>()
    val activityResultEventData: LiveData<ActivityResultEvent> = _activityResultEventData

    private val _connectResultData = SingleLiveEvent<LoginResult>()
    val connectResultData: LiveData<LoginResult> = _connectResultData

    private val _loginChallengeEventData = SingleLiveEvent<String>()
    val loginChallengeEventData: LiveData<String> = _loginChallengeEventData

    private val _registerChallengeEventData = SingleLiveEvent<String>()
    val registerChallengeEventData: LiveData<String> = _registerChallengeEventData

    private val _socialLoginData = MutableLiveData<SocialLoginState.Started>()
    val socialLoginData: LiveData<SocialLoginState.Started> = _socialLoginData

    var pendingIntent: Intent? = null

    fun sendActivityResultEvent(event: ActivityEvent) {
        _activityResultEventData.value =
            if (event == ActivityEvent.Cancelled) ActivityResultEvent.Cancelled else ActivityResultEvent.Success
    }

    fun onLogin(request: LoginRequest) {
        when (request) {
            is LoginRequest.Credentials -> viewModelScope.launch {
                val result = authenticationServiceClient.login(request.username, request.password, request.challengeAnswer)
                if (result is LoginResult.Success) accountStore.saveLogin(result)
                _connectResultData.value = result
            }
        }
    }

    /** Signs in with the provider's token; the screens show progress until the result comes. */
    fun onSocialLogin(connected: iw.SocialLoginResult.Connected) {
        _socialLoginData.value = SocialLoginState.Started
        viewModelScope.launch {
            val result = authenticationServiceClient.loginWithSocialToken(connected.provider.name.lowercase(), connected.token)
            if (result is LoginResult.Success) accountStore.saveLogin(result)
            _connectResultData.value = result
        }
    }

    fun repeatLoginWithChallengeAnswer(challengeAnswer: String) {
        _loginChallengeEventData.value = challengeAnswer
    }

    fun repeatRegisterWithChallengeAnswer(challengeAnswer: String) {
        _registerChallengeEventData.value = challengeAnswer
    }
}
