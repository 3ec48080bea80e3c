/*
 * Shows the user from UserRepository and reads and writes their newsletter value on the remote
 * newsletter source. load and setNewsletter build the request parameters the same way: the user's
 * e-mail, the client id, and the base class's country and language. On success, both post the
 * newsletter value the server returned. For a signed-out user, load posts the user but makes no
 * newsletter request.
 */
package com.telvinor.android.core.personalinformation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionRemoteDataSource
import com.telvinor.android.repositories.newsletter.parameter.NewsletterSubscriptionParameters
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The personal information screen: the signed-in user's account data and their newsletter flags (1 marketing, 2 ordered items). */
class PersonalInformationViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val userRepository: UserRepository,
    private val dataSource: NewsletterSubscriptionRemoteDataSource,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    val user: LiveData<User> = MutableLiveData()
    /**
     * Always the value from the server's response, not the one requested, so after setNewsletter
     * it shows what the server returned.
     */
    val newsletter: LiveData<Int> = MutableLiveData()
    /**
     * Only ever posted true, for a failed or bodiless response of either call.
     */
    val newsletterFailed: LiveData<Boolean> = MutableLiveData()

    fun load() = launch {
        val current = userRepository.user
        mutable(user).postValue(current)
        // A response counts only when it is both successful and has a body; otherwise the elvis
        // posts the failure.
        if (current.isLoggedIn) dataSource.get(parameters(current)).let { response ->
            response.successBody?.takeIf { response.isSuccessful }?.let { mutable(newsletter).postValue(it.newsletter) }
                ?: mutable(newsletterFailed).postValue(true)
        }
    }

    fun setNewsletter(value: Int) = launch {
        // A signed-out user makes this return without a request and without posting anything, not
        // even a failure.
        val current = userRepository.user.takeIf { it.isLoggedIn } ?: return@launch
        val response = dataSource.set(parameters(current), value)
        response.successBody?.takeIf { response.isSuccessful }?.let { mutable(newsletter).postValue(it.newsletter) }
            ?: mutable(newsletterFailed).postValue(true)
    }

    /**
     * A missing e-mail becomes an empty string; the second argument is always false here.
     */
    private fun parameters(user: User) =
        NewsletterSubscriptionParameters(user.email.orEmpty(), false, clientIdsRepository.clientId, country, language)
}
