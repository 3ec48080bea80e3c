package orderupdates

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The ids of orders whose state changed (a push message, a placed order), for screens that show orders. */
object OrderUpdates {
    private val updates = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val orderIds: SharedFlow<String> = updates

    fun orderUpdated(orderId: String) {
        updates.tryEmit(orderId)
    }
}
