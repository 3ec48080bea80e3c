/*
 * Signs a user in with e-mail and password through AuthenticateUser and reports the outcome on two
 * one-shot events: loginSuccess with the LoginData, or loginFailure with the error's message,
 * which may be null. On success, the analytics login status is set and the valid-sign-in event is
 * sent before observers hear of the result.
 */
package com.telvinor.android.activity.sidebar.login

import androidx.lifecycle.LiveData
import com.telvinor.android.activity.content.AnalyticsReferralConverter
import com.telvinor.android.analytics.AnalyticsCheckoutType
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.authentication.AuthenticateUser
import com.telvinor.android.core.authentication.LoginData
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.util.Result
import com.telvinor.android.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Signing in with e-mail and password; a successful sign-in is reported to analytics with the way the
 * user signed in and the screen the sign-in was opened from.
 */
class LoginViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val authenticateUser: AuthenticateUser,
    private val loginTypeMapper: AnalyticsLoginTypeMapper,
    private val referralConverter: AnalyticsReferralConverter
) : BaseViewModel(configRepository, dispatchers) {

    val loginSuccess: LiveData<LoginData> = SingleLiveEvent()
    val loginFailure: LiveData<String?> = SingleLiveEvent()

    /**
     * Returns the launched Job. Each call starts its own request, so two quick calls make two
     * sign-in attempts.
     */
    fun login(email: String, password: String, referralScreen: String?, deliveryType: String?) = launch {
        when (val result = authenticateUser.execute(AuthenticateUser.Params(email, password))) {
            is Result.Success -> {
                trackingManager.setLoginStatus(loginTypeMapper.map(result.value.user))
                // The referral screen text is converted to an analytics screen name, a null
                // delivery type goes out as an empty string, and the checkout type here is always
                // NOT_APPLICABLE.
                trackingManager.trackHasValidSignIn(analyticsTitleManager.hasValidSignIn, referralConverter.convert(referralScreen),
                    deliveryType.orEmpty(), AnalyticsCheckoutType.NOT_APPLICABLE)
                mutable(loginSuccess).postValue(result.value)
            }
            is Result.Error -> mutable(loginFailure).postValue(result.message)
        }
    }
}
