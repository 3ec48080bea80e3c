package reordermodel

import androidx.annotation.StringRes
import com.renvalio.navigation.destinations.reorder.ReorderDestination

/** The past order to rebuild, from the reorder link's query and extras. */
data class ReorderParams(
    val restaurantId: String?,
    val friendlyOrderId: String?,
    val orderId: String?,
    val restaurantSeoName: String?,
    val locationParams: ReorderDestination.LocationParams?,
) {
    companion object {
        fun create(
            restaurantId: String?,
            friendlyOrderId: String?,
            orderId: String?,
            restaurantSeoName: String?,
            locationParams: ReorderDestination.LocationParams?,
        ) = ReorderParams(restaurantId, friendlyOrderId, orderId, restaurantSeoName, locationParams)
    }
}

/** Where a reorder leads. */
sealed interface ReorderNavigation {
    /** The order cannot be placed again: its details say why. */
    data class OrderDetails(val orderId: String) : ReorderNavigation
}

/** The basket is rebuilt: the restaurant's menu shows it. */
data class MenuNavigation(
    val restaurantMenuId: String?,
    val restaurantSeoName: String,
    val restaurantName: String?,
) : ReorderNavigation

/** What the reorder screen shows. */
sealed interface ReorderState {
    data object Loading : ReorderState
    data class Done(val navigation: ReorderNavigation) : ReorderState
    data class Failed(@StringRes val errorRes: Int) : ReorderState
}
