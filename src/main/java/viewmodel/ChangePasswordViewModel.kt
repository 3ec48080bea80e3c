/*
 * Sends the current and new password to the consumer service and turns the outcome into a
 * ChangePasswordState that the screen observes. The state moves from Loading to one final value
 * per call.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.consumer.api.service.IntlConsumerService
import consumermodel.ChangePasswordRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Retrofit

/** How a change of the signed-in user's password went. */
enum class ChangePasswordState { Form, Loading, Success, WrongPassword, BreachedPassword, NotSignedIn, Error }

/** Changes the signed-in user's password, the current one checked by the server. */
@HiltViewModel
class ChangePasswordViewModel @Inject constructor(retrofit: Retrofit) : ViewModel() {
    private val service = retrofit.create(IntlConsumerService::class.java)

    private val _state = MutableLiveData(ChangePasswordState.Form)
    val state: LiveData<ChangePasswordState> = _state

    fun changePassword(currentPassword: String, newPassword: String) {
        _state.value = ChangePasswordState.Loading
        viewModelScope.launch {
            // Reaching the line after the call without an exception counts as success.
            _state.value = try {
                service.changePassword(ChangePasswordRequest(currentPassword, newPassword))
                ChangePasswordState.Success
            } catch (e: HttpException) {
                // HTTP status decides the outcome: 401 means not signed in, 403 a wrong current
                // password, 400 a rejected new password. Any other code is a general error.
                when (e.code()) {
                    401 -> ChangePasswordState.NotSignedIn
                    403 -> ChangePasswordState.WrongPassword
                    400 -> ChangePasswordState.BreachedPassword
                    else -> ChangePasswordState.Error
                }
            } catch (e: IOException) {
                ChangePasswordState.Error
            }
        }
    }
}
