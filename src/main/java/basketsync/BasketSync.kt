package basketsync

import javax.inject.Inject

/** Where a change of the basket at the basket service stands. */
sealed interface BasketSync {
    data object InProgress : BasketSync
    data object Succeeded : BasketSync
    data object Failed : BasketSync
}

/** Hears how a basket change at the service ended. */
interface BasketSyncListener {
    fun onSyncFailed()
    fun onSyncSucceeded()
}

/** Tells the basket screen how its last change ended; a change still going on tells nothing. */
class BasketProgressViewBinder @Inject constructor() {
    fun bind(listener: BasketSyncListener, basketSync: BasketSync) {
        when (basketSync) {
            BasketSync.Succeeded -> listener.onSyncSucceeded()
            BasketSync.Failed -> listener.onSyncFailed()
            BasketSync.InProgress -> Unit
        }
    }
}
