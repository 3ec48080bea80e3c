/*
 * Holds the login form's state and turns the form's actions into destinations the host acts on:
 * onLoginWithEmail publishes a LoginWithCredentials request, and onConnectResult maps the sign-in
 * answer to finish, MFA, captcha or an error. The last credentials are kept so
 * repeatLastLoginAfterChallenge can resend them with the captcha answer.
 */
package com.renvalio.authorization.ui.fragments.login.viewmodel

import analytics.AuthEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import authentication.LoginResult
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import loginmodel.InputCredentials
import loginmodel.LoginDestination
import loginmodel.LoginUiState

/**
 * The login form's state: what the form asked, where to go with the server's answer, and the
 * error to show. The sign-in itself is made by the host's shared view model.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(private val eventLogger: EventLogger) : ViewModel() {
    private val _loginUiStateData = MutableLiveData(LoginUiState.Form)
    val loginUiStateData: LiveData<LoginUiState> = _loginUiStateData

    private val _destinationData = MutableLiveData<LoginDestination>()
    val destinationData: LiveData<LoginDestination> = _destinationData

    private val _errorData = MutableLiveData<LoginResult?>()
    val errorData: LiveData<LoginResult?> = _errorData

    private val _credentialsData = MutableLiveData<InputCredentials>()
    val credentialsData: LiveData<InputCredentials> = _credentialsData

    /**
     * Set by onLoginWithEmail and never cleared; a captcha answer that arrives before any e-mail
     * login does nothing.
     */
    private var lastCredentials: InputCredentials? = null
    private var formEntryStarted = false

    fun logEvent(event: AuthEvent) {
        eventLogger.logEvent(TrackingEvent.builder(event.eventName).build())
    }

    fun sendFormEntryStartEventOnce() {
        if (formEntryStarted) return
        formEntryStarted = true
        logEvent(AuthEvent.LOGIN_FORM_START)
    }

    fun onLoginWithEmail(username: String, password: String) {
        lastCredentials = InputCredentials(username, password)
        // Clears the old error before the new attempt so a stale message does not stay on screen.
        _errorData.value = null
        // A first attempt carries no challenge answer; the loading state is set separately through
        // loginInitiated.
        _destinationData.value = LoginDestination.LoginWithCredentials(username, password, null)
    }

    fun loginInitiated() = showLoading()

    fun showLoading() {
        _loginUiStateData.value = LoginUiState.Loading
    }

    /** A captcha was answered: the last sign-in is made again with the answer. */
    fun repeatLastLoginAfterChallenge(challengeAnswer: String) {
        val credentials = lastCredentials ?: return
        // Publishes the stored credentials so the form can show them again before the repeated
        // request.
        _credentialsData.value = credentials
        _destinationData.value = LoginDestination.LoginWithCredentials(credentials.username, credentials.password, challengeAnswer)
    }

    fun onConnectResult(result: LoginResult) {
        // Every result first returns the ui to the form, including success and the MFA and captcha
        // cases.
        _loginUiStateData.value = LoginUiState.Form
        when (result) {
            is LoginResult.Success -> {
                logEvent(AuthEvent.LOGIN_SUCCESS)
                _destinationData.value = LoginDestination.Finish
            }
            is LoginResult.MfaRequired -> _destinationData.value = LoginDestination.MfaRequired(result.mfaToken, result.mfaTarget)
            is LoginResult.ChallengeRequired -> _destinationData.value = LoginDestination.ChallengeRequired(result.challenge)
            else -> {
                logEvent(AuthEvent.LOGIN_FAILED)
                _errorData.value = result
            }
        }
    }
}
