package wi

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each event, after the interceptors, to every added tracker. [track] and [trackEvent]
 * return at once and send on [scope]: one by one in order when batching is allowed, else each event on its own.
 */
open class BaseEventTracker<T>(
    private val isBatchingAllowed: Boolean,
    private val scope: CoroutineScope,
) {
    private val trackers = CopyOnWriteArrayList<EventTracker<T>>()
    private val interceptors = CopyOnWriteArrayList<(T) -> T>()
    private val queue by lazy {
        Channel<T>(Channel.UNLIMITED).also { channel ->
            scope.launch {
                for (event in channel) {
                    try {
                        send(event)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // keep consuming so later events still reach the trackers
                    }
                }
            }
        }
    }

    fun addTracker(tracker: EventTracker<T>) {
        if (trackers.none { it.id == tracker.id }) trackers.add(tracker)
    }

    fun removeTracker(id: String) {
        trackers.removeAll { it.id == id }
    }

    fun addInterceptor(interceptor: (T) -> T) {
        interceptors.add(interceptor)
    }

    fun track(event: T) {
        if (isBatchingAllowed) queue.trySend(event) else scope.launch { send(event) }
    }

    fun trackEvent(event: T) = track(event)

    private suspend fun send(event: T) {
        val intercepted = interceptors.fold(event) { current, interceptor -> interceptor(current) }
        trackers.forEach { it.trackEvent(intercepted) }
    }
}
