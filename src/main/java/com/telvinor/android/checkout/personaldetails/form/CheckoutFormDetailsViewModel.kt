/*
 * Supplies the checkout form with two LiveData values: sign-in state and order mode. Each check
 * method runs its use case in a coroutine and posts the success value, so the update reaches
 * observers on the main thread. Calling a check again posts a fresh value.
 */
package com.telvinor.android.checkout.personaldetails.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.IsLoggedIn
import com.telvinor.android.util.successValue
import javax.inject.Inject
import kotlinx.coroutines.launch

class CheckoutFormDetailsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    val isLoggedIn: IsLoggedIn,
    val getOrderMode: GetOrderMode
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Exposed read-only, and only this class writes them through mutable().
     */
    val isUserLoggedIn: LiveData<Boolean> = MutableLiveData()
    val orderMode: LiveData<OrderMode> = MutableLiveData()

    fun checkIsUserSignedIn() {
        launch {
            isUserLoggedIn.mutable().postValue(isLoggedIn.execute().successValue())
        }
    }

    fun checkOrderMode() {
        launch {
            orderMode.mutable().postValue(getOrderMode.execute().successValue())
        }
    }
}
