/*
 * Holds two view models of the password reset flow. Each calls GlobalAccountServiceClient in
 * viewModelScope and publishes results through LiveData. ResetPasswordViewModel submits the new
 * password with the link's token and shows Loading meanwhile. It then either navigates to the
 * expired screen or emits a one-shot ChangePasswordResult. ResetPasswordExpiredViewModel asks the
 * service for a token's reset flow and either navigates back to the reset screen with it or shows
 * the Expired or Error state. Both log tracking events through EventLogger.
 */
package viewmodel

import accounterrors.AccountError
import accountservice.AccountResult
import accountservice.GlobalAccountServiceClient
import analytics.FpEvents
import analytics.ResetPasswordEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import changepassword.ChangePasswordResult
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.authorization.ui.common.ResetPasswordExpiredState
import com.renvalio.authorization.ui.common.ResetPasswordState
import com.renvalio.authorization.ui.fragments.resetpassword.UiEvent
import com.renvalio.utilities.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.renvalio.authorization.ui.fragments.resetpasswordexpired.UiEvent as ExpiredUiEvent

/** Sets the new password through the reset link's token. */
@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    private val globalAccountServiceClient: GlobalAccountServiceClient,
    private val eventLogger: EventLogger,
) : ViewModel() {
    /**
     * Starts at Success so the form shows. Only the expired branch of changePassword resets it;
     * after any other outcome it stays Loading until the screen calls showContent or showError.
     */
    private val _uiStateData = MutableLiveData(ResetPasswordState.Success)
    val uiStateData: LiveData<ResetPasswordState> = _uiStateData

    private val _navigateState = MutableLiveData<SingleLiveEvent<out UiEvent>>()
    val navigateState: LiveData<SingleLiveEvent<out UiEvent>> = _navigateState

    private val _resetPassword = MutableLiveData<SingleLiveEvent<out ChangePasswordResult>>()
    val resetPassword: LiveData<SingleLiveEvent<out ChangePasswordResult>> = _resetPassword

    /**
     * Kept per ViewModel instance, so the form-start event is logged at most once for this
     * ViewModel's lifetime.
     */
    private var formEntryStarted = false

    fun logEvent(event: ResetPasswordEvent) {
        // Every reset event carries its token as a data field named "token".
        eventLogger.logEvent(TrackingEvent.builder(event.eventName).addData("token", event.token).build())
    }

    fun sendFormEntryStartEventOnce() {
        if (formEntryStarted) return
        formEntryStarted = true
        logEvent(ResetPasswordEvent.FormStart)
    }

    /** An expired link goes to the expired screen; other outcomes come as [resetPassword]. */
    fun changePassword(password: String, token: String) {
        _uiStateData.value = ResetPasswordState.Loading
        viewModelScope.launch {
            val result = globalAccountServiceClient.changePassword(token, password)
            // An expired token is handled apart from the other results: the state goes back to
            // Success and only the navigation event fires, with no resetPassword value posted.
            if (result is AccountResult.Failure && result.error == AccountError.RESET_TOKEN_EXPIRED) {
                _uiStateData.value = ResetPasswordState.Success
                _navigateState.value = SingleLiveEvent(UiEvent.NavigateToExpired)
                return@launch
            }
            _resetPassword.value = SingleLiveEvent(
                when {
                    // Any result that is not Success is cast to Failure, and its error picks the
                    // kind of result, each carrying the token; for example RESET_TOKEN_NOT_FOUND
                    // gives InvalidToken(token), and unlisted errors give GenericError(token).
                    result is AccountResult.Success -> ChangePasswordResult.Success(token)
                    (result as AccountResult.Failure).error == AccountError.RESET_TOKEN_NOT_FOUND -> ChangePasswordResult.InvalidToken(token)
                    result.error == AccountError.BREACHED_PASSWORD -> ChangePasswordResult.BreachedCredentials(token)
                    else -> ChangePasswordResult.GenericError(token)
                },
            )
        }
    }

    fun showContent() {
        _uiStateData.value = ResetPasswordState.Success
    }

    fun showError() {
        _uiStateData.value = ResetPasswordState.Error
    }
}

/** Checks a reset link that was found expired or that is opened again: still good, or expired. */
@HiltViewModel
class ResetPasswordExpiredViewModel @Inject constructor(
    private val globalAccountServiceClient: GlobalAccountServiceClient,
    private val eventLogger: EventLogger,
) : ViewModel() {
    private val _uiState = MutableLiveData(ResetPasswordExpiredState.Loading)
    val uiState: LiveData<ResetPasswordExpiredState> = _uiState

    private val _navigateState = MutableLiveData<SingleLiveEvent<ExpiredUiEvent>>()
    val navigateState: LiveData<SingleLiveEvent<ExpiredUiEvent>> = _navigateState

    fun logEvent(event: FpEvents) {
        eventLogger.logEvent(TrackingEvent.builder(event.eventName).build())
    }

    /**
     * A null token counts as expired without any network call.
     */
    fun checkToken(token: String?) {
        if (token == null) {
            _uiState.value = ResetPasswordExpiredState.Expired
            return
        }
        _uiState.value = ResetPasswordExpiredState.Loading
        viewModelScope.launch {
            when (val result = globalAccountServiceClient.getPasswordResetFlow(token)) {
                is AccountResult.Success -> _navigateState.value = SingleLiveEvent(ExpiredUiEvent.NavigateToResetPassword(result.value))
                is AccountResult.Failure -> _uiState.value = when (result.error) {
                    // An expired token and an unknown token both show Expired; any other failure
                    // shows Error. On success the state is left at Loading and only navigation
                    // fires.
                    AccountError.RESET_TOKEN_EXPIRED, AccountError.RESET_TOKEN_NOT_FOUND -> ResetPasswordExpiredState.Expired
                    else -> ResetPasswordExpiredState.Error
                }
            }
        }
    }
}
