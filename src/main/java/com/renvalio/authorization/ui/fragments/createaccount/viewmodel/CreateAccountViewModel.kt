/*
 * Runs sign-up followed by sign-in and publishes the results through three LiveData streams:
 * loading or form state, values to refill the form, and the next destination.
 * createAccountInitiated stores the request and calls the account service; onAutoLogin turns the
 * auto-login result returned on success into a destination. repeatLastCreateAccountAfterChallenge
 * works only after createAccountInitiated has stored a request, and the handle methods take back
 * outcomes the screen reports.
 */
package com.renvalio.authorization.ui.fragments.createaccount.viewmodel

import account.AccountStore
import account.saveLogin
import accounterrors.AccountError
import accountservice.AccountResult
import accountservice.GlobalAccountServiceClient
import analytics.AuthEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authentication.AuthenticationServiceClient
import authentication.LoginResult
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.authorization.ui.fragments.createaccount.model.CreateAccountDestination
import com.renvalio.authorization.ui.fragments.createaccount.model.RegisterInputCredentials
import kotlinx.coroutines.launch
import uistate.CreateAccountUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Creates the account with the form's values, signs it in straight after, and tells the screen
 * where to go: done, captcha, MFA code, or the error to show.
 */
@HiltViewModel
class CreateAccountViewModel @Inject constructor(
    private val globalAccountServiceClient: GlobalAccountServiceClient,
    private val authenticationServiceClient: AuthenticationServiceClient,
    private val accountStore: AccountStore,
    private val eventLogger: EventLogger,
) : ViewModel() {
    /**
     * Starts as FormState and showLoading switches it to SubmittedState; only the create-account
     * failure branch, a failed social sign-in and handleCreateAccountSuccess switch it back.
     */
    private val _uiStateData = MutableLiveData<CreateAccountUiState>(CreateAccountUiState.FormState)
    val uiStateData: LiveData<CreateAccountUiState> = _uiStateData

    private val _credentialsData = MutableLiveData<RegisterInputCredentials>()
    val credentialsData: LiveData<RegisterInputCredentials> = _credentialsData

    private val _destinationData = MutableLiveData<CreateAccountDestination>()
    val destinationData: LiveData<CreateAccountDestination> = _destinationData

    /**
     * Set by createAccountInitiated and never cleared, so a captcha retry signs in with the latest
     * submitted e-mail and password.
     */
    private var lastRequest: CreateAccountDestination.CreateAccount? = null
    /**
     * Keeps the sign-up form-start event to one per view model instance.
     */
    private var formEntryStarted = false

    fun logEvent(event: AuthEvent) {
        eventLogger.logEvent(TrackingEvent.builder(event.eventName).build())
    }

    fun sendFormEntryStartEventOnce() {
        if (formEntryStarted) return
        formEntryStarted = true
        logEvent(AuthEvent.SIGN_UP_FORM_START)
    }

    fun showLoading() {
        _uiStateData.value = CreateAccountUiState.SubmittedState
    }

    fun updateCreateAccountDestination(destination: CreateAccountDestination) {
        _destinationData.value = destination
    }

    fun createAccountInitiated(destination: CreateAccountDestination.CreateAccount) {
        lastRequest = destination
        showLoading()
        viewModelScope.launch {
            val result = globalAccountServiceClient.createAccount(
                destination.email, destination.password, destination.name, destination.lastName, destination.isOptedInToMarketing,
            )
            when (result) {
                is AccountResult.Success -> {
                    logEvent(AuthEvent.SIGN_UP_SUCCESS)
                    // Success leaves the ui state at SubmittedState; the destination chosen from
                    // the auto-login result decides what comes next.
                    onAutoLogin(result.value.autoLogin)
                }
                is AccountResult.Failure -> {
                    _uiStateData.value = CreateAccountUiState.FormState
                    // USER_ALREADY_EXISTS maps to UserExists, the three input errors (invalid
                    // e-mail, invalid or breached password) map to RegistrationError, and any
                    // other error maps to RegistrationFailed.
                    _destinationData.value = when (result.error) {
                        AccountError.USER_ALREADY_EXISTS -> CreateAccountDestination.UserExists
                        AccountError.INVALID_EMAIL, AccountError.INVALID_PASSWORD, AccountError.BREACHED_PASSWORD ->
                            CreateAccountDestination.RegistrationError
                        else -> CreateAccountDestination.RegistrationFailed
                    }
                }
            }
        }
    }

    /** A captcha was answered: the new account is signed in again with the answer. */
    fun repeatLastCreateAccountAfterChallenge(challengeId: String) {
        val request = lastRequest ?: return
        // Publishes the stored values so the form can be refilled while the sign-in with the
        // captcha answer runs.
        _credentialsData.value = RegisterInputCredentials(request.email, request.password, request.name, request.lastName)
        showLoading()
        // Signs in rather than creating the account again; the result goes through the same
        // mapping as the first attempt's auto-login.
        viewModelScope.launch { onAutoLogin(authenticationServiceClient.login(request.email, request.password, challengeId)) }
    }

    /** A social sign-in made by the shared view model ended. */
    fun onSocialButtonsConnectResult(result: LoginResult) {
        // Any result other than Success just returns to the form; no error destination is set.
        if (result is LoginResult.Success) _destinationData.value = CreateAccountDestination.SendActivityResult
        else _uiStateData.value = CreateAccountUiState.FormState
    }

    /**
     * Saves the login in the account store before telling the screen to send its activity result.
     */
    fun handleAutoLoginSuccess(autoLogin: LoginResult.Success) {
        accountStore.saveLogin(autoLogin)
        _destinationData.value = CreateAccountDestination.SendActivityResult
    }

    /** The account exists but could not be signed in: the user signs in by hand. */
    fun handleCreateAccountSuccess() {
        _uiStateData.value = CreateAccountUiState.FormState
        _destinationData.value = CreateAccountDestination.NavigateToLogin
    }

    /**
     * Example: MfaRequired with a token and a target becomes Mfa with the same two values; any
     * result not matched here becomes CreateAccountSuccess, since by this point the account has
     * already been created.
     */
    private fun onAutoLogin(autoLogin: LoginResult) {
        _destinationData.value = when (autoLogin) {
            is LoginResult.Success -> CreateAccountDestination.AutoLoginSuccess(autoLogin)
            is LoginResult.MfaRequired -> CreateAccountDestination.Mfa(autoLogin.mfaToken, autoLogin.mfaTarget)
            is LoginResult.ChallengeRequired -> CreateAccountDestination.ChallengeRequired(autoLogin.challenge)
            else -> CreateAccountDestination.CreateAccountSuccess
        }
    }
}
