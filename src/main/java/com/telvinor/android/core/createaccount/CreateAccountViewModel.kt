/*
 * Registers the user in the view model's scope and reports through three observed streams: the
 * registered user, a failure message, or the privacy page link. createAccount trims the name and
 * e-mail but passes the password unchanged. Only after a successful registration may it call the
 * newsletter use case, and only then does it announce the account. loadPrivacyUrl does not depend
 * on registration.
 */
package com.telvinor.android.core.createaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SetNewsletterSubscription
import com.telvinor.android.core.legal.usecase.GetLegalInfo
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.LegalInfoType
import com.telvinor.android.repositories.userregistration.mapper.UserRegistrationData
import com.telvinor.android.usecase.RegisterUser
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The create-account screen: creates the account, then subscribes it to the newsletter when the box was ticked; links the privacy page. */
class CreateAccountViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val setNewsletterSubscription: SetNewsletterSubscription,
    private val getLegalInfo: GetLegalInfo,
    private val registerUser: RegisterUser
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Posted with the user the server returned, after any newsletter call has finished.
     */
    val accountCreated: LiveData<UserRegistrationData> = MutableLiveData()
    /**
     * Carries the Result.Error message, which may be null, once for every failed registration.
     */
    val registrationFailed: LiveData<String?> = MutableLiveData()
    val privacyUrl: LiveData<String> = MutableLiveData()

    /**
     * Registration and the newsletter call run one after the other in one coroutine, so the
     * newsletter uses the e-mail from result.value, not the typed text.
     */
    fun createAccount(name: String, email: String, password: String, subscribeToNewsletter: Boolean) = launch {
        when (val result = registerUser.execute(RegisterUser.Params(name.trim(), email.trim(), password))) {
            is Result.Success -> {
                // The newsletter call's result is not checked, so accountCreated is posted even if
                // subscribing fails.
                if (subscribeToNewsletter) setNewsletterSubscription.execute(SetNewsletterSubscription.Params(result.value.email, true))
                mutable(accountCreated).postValue(result.value)
            }
            is Result.Error -> mutable(registrationFailed).postValue(result.message)
        }
    }

    /**
     * Posts only on success with a privacy entry; otherwise privacyUrl keeps its last value and no
     * error is reported.
     */
    fun loadPrivacyUrl() = launch {
        (getLegalInfo.execute() as? Result.Success)?.value?.getUrlByLegalType(LegalInfoType.PRIVACY)?.let { mutable(privacyUrl).postValue(it) }
    }
}
