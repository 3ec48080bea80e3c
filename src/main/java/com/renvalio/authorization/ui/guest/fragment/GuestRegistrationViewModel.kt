/*
 * Creates a password-less guest account from the form's e-mail and names, and reports the outcome
 * to the screen and to analytics. proceedCreateGuestAccount shows progress, calls the account
 * service in viewModelScope, and branches on the result. On success it stores the e-mail the
 * service returned and emits a success event. On failure it returns the screen to the form and
 * emits one of four refusal events. The other public methods only log tracking events, and
 * onFirstNameChange logs at most once per view model.
 */
package com.renvalio.authorization.ui.guest.fragment

import accounterrors.AccountError
import accountservice.AccountResult
import accountservice.GlobalAccountServiceClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.authorization.ui.guest.fragment.model.GuestUiState
import com.renvalio.authorization.ui.guest.fragment.model.SuccessEvent
import com.renvalio.authorization.ui.guest.fragment.model.UiEvent
import com.renvalio.utilities.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import preferences.AppPreferences

/** The guest's details as the form gives them. */
data class DisplayCreateGuestAccount(val email: String, val firstName: String, val lastName: String)

/** Creates a guest account (no password) and keeps its e-mail for checkout. */
@HiltViewModel
class GuestRegistrationViewModel @Inject constructor(
    private val globalAccountServiceClient: GlobalAccountServiceClient,
    private val appPreferences: AppPreferences,
    private val eventLogger: EventLogger,
) : ViewModel() {
    /**
     * Starts at Form and becomes Loading when creation begins. It returns to Form only on failure;
     * after success it stays Loading while the success event takes the screen on.
     */
    private val _uiStateData = MutableLiveData(GuestUiState.Form)
    val uiStateData: LiveData<GuestUiState> = _uiStateData

    private val _successEvent = MutableLiveData<SingleLiveEvent<out SuccessEvent>>()
    val successEvent: LiveData<SingleLiveEvent<out SuccessEvent>> = _successEvent

    private val _errorEvent = MutableLiveData<SingleLiveEvent<out UiEvent>>()
    val errorEvent: LiveData<SingleLiveEvent<out UiEvent>> = _errorEvent

    /**
     * This flag lives as long as the view model, so clearing the field and typing again does not
     * log a second form start.
     */
    private var firstNameStarted = false

    fun onResume() = log("guest_registration_screen_view")

    fun onInvalidEmail() = log("guest_registration_invalid_email")

    fun onInvalidFirstName() = log("guest_registration_invalid_first_name")

    fun onInvalidLastName() = log("guest_registration_invalid_last_name")

    /** The form counts as started at the first change to the first name. */
    fun onFirstNameChange() {
        if (firstNameStarted) return
        firstNameStarted = true
        log("guest_registration_form_start")
    }

    fun proceedCreateGuestAccount(guest: DisplayCreateGuestAccount) {
        // Loading is set before launch, so the progress view shows while the network call is
        // pending.
        _uiStateData.value = GuestUiState.Loading
        viewModelScope.launch {
            when (val result = globalAccountServiceClient.createGuestAccount(guest.email, guest.firstName, guest.lastName)) {
                is AccountResult.Success -> {
                    // Saves the e-mail as the account service returned it in result.value, not the
                    // string typed into the form.
                    appPreferences.saveEmail(result.value.email)
                    log("guest_registration_success")
                    _successEvent.value = SingleLiveEvent(SuccessEvent.Completed)
                }
                is AccountResult.Failure -> {
                    _uiStateData.value = GuestUiState.Form
                    _errorEvent.value = SingleLiveEvent(
                        when (result.error) {
                            AccountError.USER_ALREADY_EXISTS -> UiEvent.UserExists
                            AccountError.INVALID_EMAIL -> UiEvent.InvalidEmail
                            AccountError.NETWORK -> UiEvent.ConnectionError
                            else -> UiEvent.GenericError
                        },
                    )
                }
            }
        }
    }

    /**
     * Wraps the bare event name in a TrackingEvent with nothing else set.
     */
    private fun log(name: String) = eventLogger.logEvent(TrackingEvent.builder(name).build())
}
