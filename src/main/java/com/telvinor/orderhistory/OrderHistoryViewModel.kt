/*
 * Holds the order history screen's state. loadOrders tracks the screen, marks the list as loading
 * and fills it from the repository. openOrder writes the chosen order and its reorder data through
 * use cases, then emits the order number. Both run in coroutines started by BaseViewModel's
 * launch. Within openOrder the steps are sequential, so openOrderDetails fires only after both use
 * case calls have returned.
 */
package com.telvinor.orderhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.orderhistory.OrderHistoryRepository
import com.telvinor.android.repositories.orderhistory.model.HistoryOrder
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.usecase.ClearReorderData
import com.telvinor.android.usecase.SetCurrentOrder
import com.telvinor.android.usecase.SetReorderData
import com.telvinor.android.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The order history screen: loads the user's past orders (signed in, or those placed from this device's client id),
 * and opens one: the order becomes the current order that the order details read, with its reorder data (or none).
 */
class OrderHistoryViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val userRepository: UserRepository,
    private val orderHistoryRepository: OrderHistoryRepository,
    featureManager: FeatureManager,
    private val setCurrentOrder: SetCurrentOrder,
    private val setReorderData: SetReorderData,
    private val clearReorderData: ClearReorderData,
    private val historyOrderMapper: HistoryOrderMapper,
    analyticsDeliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Exposed as read-only LiveData and written through mutable().
     */
    val orders: LiveData<UiState<List<HistoryOrder>>> = MutableLiveData()

    /** The number of the order to show the details of, once it is the current order. */
    val openOrderDetails: LiveData<String> = SingleLiveEvent()

    fun loadOrders() {
        trackingManager.trackScreenName(analyticsScreenNameManager.orderHistory)
        trackingManager.trackOrderHistory(analyticsTitleManager.showOrderHistory)
        // The previous list stays as data while loading, so a reload can keep showing what is
        // already there.
        orders.mutable().value = UiState.Loading(orders.value?.data)
        launch {
            // The request carries the signed-in user, the device's client id and the inherited
            // country.
            val response = orderHistoryRepository.getOrderHistory(userRepository.user, clientIdsRepository.clientId, country)
            // A body gives Success. Otherwise the result is Error, with the request error's
            // message wrapped in an IllegalStateException (null when there is no request error),
            // and the previous list is kept.
            orders.mutable().value = response.successBody?.let { UiState.Success(it) }
                ?: UiState.Error(response.requestError?.let { IllegalStateException(it.message) }, orders.value?.data)
        }
    }

    fun openOrder(order: HistoryOrder) {
        launch {
            // If the mapper returns null, the current order is left as it was.
            historyOrderMapper.mapHistoryOrderToOrder(order)?.let { setCurrentOrder.execute(SetCurrentOrder.Parameters(it)) }
            // Reorder data is set when the order maps to it and cleared otherwise, so data from an
            // earlier order does not carry over.
            historyOrderMapper.mapHistoryOrderToReorderData(order)?.let { setReorderData.execute(it) } ?: clearReorderData.execute()
            // This is emitted last. As a SingleLiveEvent it reaches one observer, once.
            openOrderDetails.mutable().value = order.orderNumber
        }
    }
}
