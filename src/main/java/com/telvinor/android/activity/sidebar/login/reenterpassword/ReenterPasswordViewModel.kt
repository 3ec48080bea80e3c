package com.telvinor.android.activity.sidebar.login.reenterpassword

import androidx.lifecycle.LiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.tools.AccessibilityUtils
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.authentication.AuthenticateUser
import com.telvinor.android.core.authentication.LoginData
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.user.UserSocialType
import com.telvinor.android.usecase.Logout
import com.telvinor.android.util.Result
import com.telvinor.android.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The password asked again: to link a social account it logs in with the account's e-mail and this
 * password; for a recurring payment it hands the password back to the payment screen.
 */
class ReenterPasswordViewModel @Inject constructor(
    private val authenticateUser: AuthenticateUser,
    private val logout: Logout,
    private val accessibilityUtils: AccessibilityUtils,
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    val loginSuccess: LiveData<LoginData> = SingleLiveEvent()
    val loginFailure: LiveData<String?> = SingleLiveEvent()
    val forwardPassword: LiveData<String> = SingleLiveEvent()

    val isAccessibilityEnabled: Boolean get() = accessibilityUtils.isAccessibilityEnabled

    fun reenterPassword(mode: ReenterPasswordFragment.Mode, password: CharSequence, email: String) {
        if (mode == ReenterPasswordFragment.Mode.REENTER_PASSWORD_RECURRING_PAYMENT) {
            mutable(forwardPassword).postValue(password.toString())
            return
        }
        launch {
            when (val result = authenticateUser.execute(AuthenticateUser.Params(email, password.toString()))) {
                is Result.Success -> mutable(loginSuccess).postValue(result.value)
                is Result.Error -> mutable(loginFailure).postValue(result.message)
            }
        }
    }

    /** Leaving the social account's link signs the user out of that provider. */
    fun logout(socialType: UserSocialType) = launch { logout.execute(Logout.Parameters(socialType)) }
}
