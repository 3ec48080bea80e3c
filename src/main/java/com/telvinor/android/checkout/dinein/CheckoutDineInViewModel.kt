/*
 * Keeps the dine-in table number for checkout. loadDineInDetails remembers the restaurant and
 * publishes the table stored for it. setTableNumber stores a new table under that same restaurant.
 * The two methods share restaurantId, so a load has to come before any set, and both run as
 * coroutines in the view model's main-context scope.
 */
package com.telvinor.android.checkout.dinein

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.domain.dinein.model.DineInDetails
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.usecase.GetDineInOrderDetails
import com.telvinor.android.usecase.GetOrderFlow
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.SetDineInOrderDetails
import com.telvinor.android.usecase.SetOrderMode
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The table a dine-in order is served at, kept per restaurant for the order. */
class CheckoutDineInViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val setDineInOrderDetails: SetDineInOrderDetails,
    private val getDineInOrderDetails: GetDineInOrderDetails,
    private val getOrderFlow: GetOrderFlow,
    private val getOrderMode: GetOrderMode,
    private val analyticsDeliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    private val setOrderMode: SetOrderMode
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Created as MutableLiveData and posted to through mutable(), which casts it back.
     */
    val tableNumber: LiveData<String> = MutableLiveData()

    /**
     * Only loadDineInDetails sets this, and setTableNumber reads it.
     */
    private var restaurantId = ""

    /** The table given earlier for [restaurantId], or an empty one. */
    fun loadDineInDetails(restaurantId: String) = launch {
        this@CheckoutDineInViewModel.restaurantId = restaurantId
        // successValue gives null for an error result, and orEmpty turns that or a missing
        // tableInfo into an empty string.
        mutable(tableNumber).postValue(successValue(getDineInOrderDetails.execute(restaurantId))?.tableInfo.orEmpty())
    }

    fun setTableNumber(table: String) = launch {
        // tableNumber is not updated here, so it shows the new table only after the next load.
        setDineInOrderDetails.execute(SetDineInOrderDetails.Parameters(restaurantId, DineInDetails(table)))
    }
}
