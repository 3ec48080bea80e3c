/*
 * Turns each e-mail address set on `inputEmail` into a reset request to the account service, and
 * emits the outcome as a one-shot result on `forgotPassword`. The screen drives `uiStateData`
 * itself through the show methods. It also logs form events, sending the form-start event at most
 * once per view model.
 */
package viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import accounterrors.AccountError
import accountservice.AccountResult
import accountservice.GlobalAccountServiceClient
import analytics.ForgotPasswordEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.authorization.ui.common.ForgotPasswordState
import com.renvalio.utilities.livedata.SingleLiveEvent
import domain.ForgotPasswordResult
import kotlinx.coroutines.launch
import java.util.UUID
import javax.inject.Inject

/** Asks the account service for a reset e-mail for each address put into [inputEmail]. */
@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val globalAccountServiceClient: GlobalAccountServiceClient,
    private val eventLogger: EventLogger,
) : ViewModel() {
    private val _uiStateData = MutableLiveData(ForgotPasswordState.Content)
    val uiStateData: LiveData<ForgotPasswordState> = _uiStateData

    val inputEmail = MutableLiveData<String>()

    val forgotPassword: LiveData<SingleLiveEvent<out ForgotPasswordResult>> =
        MediatorLiveData<SingleLiveEvent<out ForgotPasswordResult>>().apply {
            // A MediatorLiveData watches its sources only while it has an active observer, so
            // requests run only while `forgotPassword` is observed. Two emails set quickly start
            // two requests, and their results arrive in the order they finish.
            addSource(inputEmail) { email -> viewModelScope.launch { value = SingleLiveEvent(request(email)) } }
        }

    /**
     * Guard for sendFormEntryStartEventOnce; it is never reset, so a second form start in the same
     * view model is not logged.
     */
    private var formEntryStarted = false

    private suspend fun request(email: String): ForgotPasswordResult {
        // A fresh id per request ties the result to one attempt.
        val conversationId = UUID.randomUUID().toString()
        return when (val result = globalAccountServiceClient.resetPassword(email)) {
            is AccountResult.Success -> ForgotPasswordResult.Success(conversationId, email)
            is AccountResult.Failure ->
                if (result.error == AccountError.NO_ACCOUNT) ForgotPasswordResult.NoAccount(conversationId) else ForgotPasswordResult.Failure(conversationId)
        }
    }

    fun logEvent(event: ForgotPasswordEvent) {
        // Every key and value of the event's data is copied into the tracking event.
        eventLogger.logEvent(TrackingEvent.builder(event.eventName).apply { event.data.forEach { (k, v) -> addData(k, v) } }.build())
    }

    fun sendFormEntryStartEventOnce(autoFilledFields: Set<String>) {
        if (formEntryStarted) return
        formEntryStarted = true
        logEvent(ForgotPasswordEvent.FormStart(autoFilledFields))
    }

    fun showContent() {
        _uiStateData.value = ForgotPasswordState.Content
    }

    fun showLoading() {
        _uiStateData.value = ForgotPasswordState.Loading
    }

    fun showError() {
        _uiStateData.value = ForgotPasswordState.Error
    }
}
