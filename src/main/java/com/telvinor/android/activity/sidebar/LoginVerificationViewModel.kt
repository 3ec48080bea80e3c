package com.telvinor.android.activity.sidebar

import androidx.lifecycle.LiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.authentication.AuthenticateUser
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.util.Result
import com.telvinor.android.util.SingleLiveEvent
import com.telvinor.android.util.SystemClock
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The login verification step: the code sent to the user's e-mail signs them in with that e-mail
 * address, as the login does with a password. [loginSuccess] tells whether it did; a blank code is
 * refused without asking the service.
 */
class LoginVerificationViewModel @Inject constructor(
    @Suppress("unused") private val systemClock: SystemClock,
    private val authenticateUser: AuthenticateUser,
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    /** The e-mail address the code was sent to (the screen's "email" argument). */
    var email: String = ""

    val loginSuccess: LiveData<Boolean> = SingleLiveEvent()

    fun verify(code: String) {
        if (code.isBlank() || email.isBlank()) {
            mutable(loginSuccess).postValue(false)
            return
        }
        launch {
            val result = authenticateUser.execute(AuthenticateUser.Params(email, code.trim()))
            mutable(loginSuccess).postValue(result is Result.Success)
        }
    }
}
