/*
 * Loads the data for a receipt and publishes it as a ReceiptUiModel. init first posts Loading,
 * then fetches the order details and the menu of that order's restaurant, and maps them together
 * with the menu's plastic bag amounts. If either fetch yields no value, the coroutine stops and
 * the state stays at Loading. The mapped model carries a callback that records the new-order click
 * and emits a one-shot event for the fragment.
 */
package com.telvinor.android.receipt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.analytics.AnalyticsOrderDetailsType
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.receipt.presentation.ReceiptUiMapper
import com.telvinor.android.receipt.presentation.ReceiptUiModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.usecase.GetMenuAndRestaurant
import com.telvinor.android.util.SingleLiveEvent
import com.telvinor.android.util.successValue
import javax.inject.Inject
import kotlinx.coroutines.launch

class ReceiptViewModel @Inject constructor(
        configRepository: ConfigRepository,
        private val getOrderDetails: GetOrderDetails,
        private val getMenuAndRestaurant: GetMenuAndRestaurant,
        private val uiMapper: ReceiptUiMapper,
        dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Exposed as read-only LiveData and written internally through mutable().
     */
    val uiState: LiveData<ReceiptUiModel> = MutableLiveData<ReceiptUiModel>()
    /**
     * A single-shot event, so each reorder click is delivered once rather than replayed to new
     * observers.
     */
    val placeNewOrder: LiveData<Unit> = SingleLiveEvent<Unit>()

    fun init(orderNumber: String, referralScreen: OrderDetailsReferralScreen) {
        // Set synchronously, while the result below is posted from the coroutine.
        uiState.mutable().value = ReceiptUiModel.Loading

        launch {
            val orderDetails = getOrderDetails.execute(
                GetOrderDetails.Parameters(orderNumber, referralScreen, false)
            ).successValue() ?: return@launch

            val menuAndRestaurant = getMenuAndRestaurant.execute(
                MenuParameters(orderDetails.restaurantId, language), true
            ).successValue()

            // A missing menu also ends the load, because the plastic bag amounts come from it.
            val plasticBagAmounts = (menuAndRestaurant?.menu ?: return@launch).plasticBag
            uiState.mutable().postValue(
                uiMapper.map(orderDetails, plasticBagAmounts, country, language) {
                    placeNewOrder()
                }
            )
        }
    }

    private fun placeNewOrder() {
        // Records the click before the event is emitted.
        trackingManager.trackHasClickedNewOrder(analyticsTitleManager.hasClickedNewOrder,  AnalyticsOrderDetailsType.V2)
        placeNewOrder.mutable().postValue(Unit)
    }

}
