/*
 * Deletes the account through the account service, then clears the local account store and asks
 * the screen to navigate. Progress is shown through `uiStateData`, and navigation goes through the
 * one-shot `uiEvent`. Analytics are logged for the click and for a successful deletion.
 */
package viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import account.AccountStore
import accountservice.AccountResult
import accountservice.GlobalAccountServiceClient
import analytics.AnalyticsEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.authorization.ui.common.DeleteAccountState
import com.renvalio.authorization.ui.fragments.deleteaccount.UiEvent
import com.renvalio.utilities.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Deletes the signed-in account at the service, then forgets it on the device. */
@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    private val globalAccountServiceClient: GlobalAccountServiceClient,
    private val accountStore: AccountStore,
    private val eventLogger: EventLogger,
) : ViewModel() {
    private val _uiStateData = MutableLiveData(DeleteAccountState.Content)
    val uiStateData: LiveData<DeleteAccountState> = _uiStateData

    private val _uiEvent = MutableLiveData<SingleLiveEvent<out UiEvent?>>()
    val uiEvent: LiveData<SingleLiveEvent<out UiEvent?>> = _uiEvent

    fun logEvent(event: AnalyticsEvent) {
        eventLogger.logEvent(TrackingEvent.builder(event.eventName).build())
    }

    fun deleteAccount() {
        // Logged before the request, so the click is counted whatever the result.
        logEvent(AnalyticsEvent.DeleteClicked)
        _uiStateData.value = DeleteAccountState.Loading
        viewModelScope.launch {
            when (globalAccountServiceClient.deleteAccount()) {
                is AccountResult.Success -> {
                    // Local data is cleared only after the service confirms. After a failure the
                    // device keeps the account.
                    accountStore.clear()
                    logEvent(AnalyticsEvent.Deleted)
                    // Content is restored before the navigation event, so the screen is not left
                    // loading.
                    _uiStateData.value = DeleteAccountState.Content
                    _uiEvent.value = SingleLiveEvent(UiEvent.NavigateToConfirmation)
                }
                is AccountResult.Failure -> _uiStateData.value = DeleteAccountState.Error
            }
        }
    }
}
