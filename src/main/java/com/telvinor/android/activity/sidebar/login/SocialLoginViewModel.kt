/*
 * Signs in with a Facebook or Google token through AuthenticateSocialUser. It posts the LoginData
 * on loginSuccess or the error on loginFailure, each as a one-shot event.
 */
package com.telvinor.android.activity.sidebar.login

import androidx.lifecycle.LiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.authentication.AuthenticateSocialUser
import com.telvinor.android.core.authentication.LoginData
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.user.UserSocialType
import com.telvinor.android.usecase.Logout
import com.telvinor.android.util.Result
import com.telvinor.android.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Signing in with a Facebook or Google account: a refused login also signs the user out of the
 * provider again, so the next try starts from its own sign-in.
 */
class SocialLoginViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val authenticateSocialUser: AuthenticateSocialUser,
    private val logout: Logout
) : BaseViewModel(configRepository, dispatchers) {

    val loginSuccess: LiveData<LoginData> = SingleLiveEvent()
    val loginFailure: LiveData<RequestError?> = SingleLiveEvent()

    /**
     * Each call launches its own coroutine and returns its Job. The e-mail may be null and is
     * passed on as it is.
     */
    fun socialLogin(socialType: UserSocialType, socialToken: String, email: String?) = launch {
        when (val result = authenticateSocialUser.execute(AuthenticateSocialUser.Params(socialType, socialToken, email))) {
            is Result.Success -> mutable(loginSuccess).postValue(result.value)
            is Result.Error -> {
                // Signs out of the same provider the token came from; this call is made before the
                // failure is posted.
                logout.execute(Logout.Parameters(socialType))
                // Only a RequestError is passed on. Any other throwable is posted as null, so
                // observers must handle a null failure.
                mutable(loginFailure).postValue(result.throwable as? RequestError)
            }
        }
    }
}
