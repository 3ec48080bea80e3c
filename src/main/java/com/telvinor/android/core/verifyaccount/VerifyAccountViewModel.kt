/*
 * Forwards an address to the resend use case and routes the outcome to one of two LiveData
 * streams, one for success and one for failure.
 */
package com.telvinor.android.core.verifyaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.domain.verifyaccount.model.ResendVerificationEmailData
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.usecase.ResendVerificationEmail
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The verify-account screen: sends the verification e-mail again and says whether it went out. */
class VerifyAccountViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val resendVerificationEmail: ResendVerificationEmail
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Success and failure go to separate streams, so an observer of one never sees the other's
     * outcome.
     */
    val emailSent: LiveData<ResendVerificationEmailData> = MutableLiveData()
    val sendingFailed: LiveData<String?> = MutableLiveData()

    /**
     * Each call launches a new coroutine, so repeated calls send repeated requests. postValue lets
     * this run on any dispatcher. A failure posts the error's message, which may be null.
     */
    fun resendEmail(emailAddress: String) = launch {
        when (val result = resendVerificationEmail.execute(emailAddress)) {
            is Result.Success -> mutable(emailSent).postValue(result.value)
            is Result.Error -> mutable(sendingFailed).postValue(result.message)
        }
    }
}
