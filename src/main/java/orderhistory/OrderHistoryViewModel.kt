/*
 * Loads the signed-in user's orders for the help centre and publishes them as LiveData states.
 * Without a login the state is LoggedOut; otherwise it goes to Loading, then to Loaded or Error.
 * Each order response becomes a HelpOrder that carries its position in the list. A load runs at
 * creation and again whenever retryLoadOrderHistory is set. onOrderSelected records the chosen
 * order only while the state is Loaded.
 */
package orderhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.CountryCode
import auth.AuthStateProvider
import com.renvalio.ordersapi.data.remote.model.OrderResponse
import com.renvalio.ordersapi.data.remote.service.OrderOrchestratorService
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/** An order the user can ask for help about, at [position] in the order list. */
data class HelpOrder(
    private val orderId: String,
    private val position: Int,
    private val restaurantId: String,
    private val restaurantName: String,
    private val status: String?,
    private val arrival: Arrival?,
) {
    /** When the order is due. */
    data class Arrival(private val timeToArrive: String?) {
        fun timeToArrive() = timeToArrive
    }

    fun orderId() = orderId
    fun position() = position
    fun restaurantId() = restaurantId
    fun restaurantName() = restaurantName
    fun status() = status
    fun arrival() = arrival

    companion object {
        /**
         * Missing ids and names become empty strings, while the status stays nullable; an arrival
         * exists only when the response has a current due date.
         */
        fun from(response: OrderResponse, position: Int) = HelpOrder(
            response.id.orEmpty(), position, response.restaurantInfo.id.orEmpty(),
            response.restaurantInfo.displayName.orEmpty(), response.statusInfo.status,
            response.statusInfo.currentDueDate?.let { Arrival(it) },
        )
    }
}

/** The signed-in user's orders the help centre offers to ask about. */
sealed class OrderHistoryUiState {
    data object Loading : OrderHistoryUiState()
    data object LoggedOut : OrderHistoryUiState()
    data object Error : OrderHistoryUiState()
    data class Loaded(val orders: List<HelpOrder>, val selected: HelpOrder?) : OrderHistoryUiState()
}

@HiltViewModel
class OrderHistoryViewModel @Inject constructor(
    private val orderService: OrderOrchestratorService,
    private val authStateProvider: AuthStateProvider,
    private val countryCode: CountryCode,
) : ViewModel() {
    private val _orderHistoryLiveData = MutableLiveData<OrderHistoryUiState>()
    val orderHistoryLiveData: LiveData<OrderHistoryUiState> = _orderHistoryLiveData

    /** Set (to anything) to load the orders again. */
    val retryLoadOrderHistory = object : MutableLiveData<Unit?>() {
        // Any value, null included, triggers a reload; the value itself is never read. Like every
        // LiveData setValue, it must be called on the main thread.
        override fun setValue(value: Unit?) {
            super.setValue(value)
            loadOrderHistory()
        }
    }

    init {
        loadOrderHistory()
    }

    private fun loadOrderHistory() {
        // The login check runs on each load, so a retry made after signing in fetches the orders.
        if (!authStateProvider.isUserLoggedIn()) {
            _orderHistoryLiveData.value = OrderHistoryUiState.LoggedOut
            return
        }
        _orderHistoryLiveData.value = OrderHistoryUiState.Loading
        viewModelScope.launch {
            // A thrown exception, an unsuccessful response, or a missing body or order list all
            // end as Error. The country code's name is lowercased, e.g. UK becomes "uk".
            val orders = runCatching { orderService.getOrders(countryCode.name.lowercase(), "") }.getOrNull()
                ?.takeIf { it.isSuccessful }?.body()?.orders
            // Positions are list indices, so the first order is 0. A fresh load clears any
            // selection. viewModelScope runs on the main dispatcher, so setting the value here is
            // allowed.
            _orderHistoryLiveData.value = orders?.let { list -> OrderHistoryUiState.Loaded(list.mapIndexed { i, o -> HelpOrder.from(o, i) }, null) }
                ?: OrderHistoryUiState.Error
        }
    }

    fun onOrderSelected(position: Int, order: HelpOrder?) {
        val state = _orderHistoryLiveData.value as? OrderHistoryUiState.Loaded ?: return
        // The order is kept only when position is an index of the loaded list; otherwise the
        // selection is cleared. For example, position 3 in a list of three orders gives null.
        _orderHistoryLiveData.value = state.copy(selected = order?.takeIf { position in state.orders.indices })
    }
}
