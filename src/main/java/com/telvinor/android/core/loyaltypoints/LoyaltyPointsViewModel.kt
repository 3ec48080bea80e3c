/*
 * Fetches the loyalty points once per loadLoyaltyPoints call and splits the result into a value
 * stream and an error stream.
 */
package com.telvinor.android.core.loyaltypoints

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.sidebar.usecase.GetLoyaltyPointsInfo
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.loyaltypoints.model.LoyaltyPointsResult
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The loyalty points screen: the signed-in user's points in the country's shop, or the error that kept them. */
class LoyaltyPointsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val getLoyaltyPointsInfo: GetLoyaltyPointsInfo
) : BaseViewModel(configRepository, dispatchers) {

    val loyaltyPoints: LiveData<LoyaltyPointsResult> = MutableLiveData()
    /**
     * Holds the error only when it is a RequestError; any other throwable, or none, is posted as
     * null.
     */
    val loyaltyPointsError: LiveData<RequestError?> = MutableLiveData()

    /**
     * Each call posts to one of the two streams; the other keeps its earlier value.
     */
    fun loadLoyaltyPoints() = launch {
        when (val result = getLoyaltyPointsInfo.execute()) {
            is Result.Success -> mutable(loyaltyPoints).postValue(result.value)
            is Result.Error -> mutable(loyaltyPointsError).postValue(result.throwable as? RequestError)
        }
    }
}
