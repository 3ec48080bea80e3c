package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * App-wide events, and whether start-up has finished (set by the bootstrap's last step).
 */
object EventBus {
    val events = MutableSharedFlow<Event>(extraBufferCapacity = 64)

    private val ready = MutableStateFlow(false)
    val readyState: StateFlow<Boolean> = ready

    fun setReady(isReady: Boolean) {
        ready.value = isReady
    }
}
