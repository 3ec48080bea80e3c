package orderrefresh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import orderupdates.OrderUpdates

/** Calls back on each order update while [scope] lives. */
class OrderRefreshListener(private val updates: OrderUpdates) {
    fun listen(scope: CoroutineScope, onRefresh: () -> Unit) {
        scope.launch { updates.orderIds.collect { onRefresh() } }
    }
}
