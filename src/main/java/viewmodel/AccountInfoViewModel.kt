/*
 * Loads the signed-in user's details when the view model is created and publishes them through a
 * LiveData state. Saving sends three editable fields to the service and merges the reply into the
 * loaded details. `details` is the shared copy that save needs, so a save only works after a load
 * has succeeded.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.consumer.api.service.IntlConsumerKongService
import consumermodel.UserDetails
import consumermodel.UserDetailsUpdate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/** The account-info screen's state. */
sealed class AccountInfoState {
    object Loading : AccountInfoState()
    data class Loaded(val details: UserDetails, val saved: Boolean = false) : AccountInfoState()
    object Error : AccountInfoState()
    object SaveError : AccountInfoState()
}

/** Reads the signed-in user's details and saves the changed ones. */
@HiltViewModel
class AccountInfoViewModel @Inject constructor(retrofit: Retrofit) : ViewModel() {
    private val service = retrofit.create(IntlConsumerKongService::class.java)

    private val _state = MutableLiveData<AccountInfoState>(AccountInfoState.Loading)
    val state: LiveData<AccountInfoState> = _state

    /**
     * Last details the service returned. Save copies the fields it does not change from here.
     */
    private var details: UserDetails? = null

    init {
        load()
    }

    fun load() {
        _state.value = AccountInfoState.Loading
        viewModelScope.launch {
            // Any failure of the call becomes Error. On success the details are stored before
            // Loaded is published.
            _state.value = runCatching { service.getUserDetails() }
                .onSuccess { details = it }
                .fold({ AccountInfoState.Loaded(it) }, { AccountInfoState.Error })
        }
    }

    fun save(firstName: String, lastName: String, phoneNumber: String?) {
        // Without loaded details there is nothing to merge into, so the call does nothing and the
        // state stays as it is.
        val current = details ?: return
        _state.value = AccountInfoState.Loading
        viewModelScope.launch {
            _state.value = runCatching { service.updateUserDetails(UserDetailsUpdate(firstName, lastName, phoneNumber)) }
                .fold(
                    { updated ->
                        current.copy(firstName = updated.firstName, lastName = updated.lastName, phoneNumber = updated.phoneNumber)
                            .also { details = it }
                            .let { AccountInfoState.Loaded(it, saved = true) }
                    },
                    { AccountInfoState.SaveError },
                )
        }
    }
}
