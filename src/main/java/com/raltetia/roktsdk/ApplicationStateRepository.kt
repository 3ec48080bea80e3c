/*
 * Holds the SDK's process-wide state in one singleton: execute state bags keyed by execute id,
 * event listeners and temporary lifecycles keyed by a timestamped view name, closable layouts, and
 * a weak reference to the current activity. Lookups by a plain view name match every key that
 * starts with it. This lets one view name reach each of its timestamped registrations.
 */
package com.raltetia.roktsdk

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.raltetia.roktsdk.ui.LayoutCloseHandler
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/** What one execute left behind for the screens that show its placements. */
internal class ExecuteStateBag(
    val viewName: String,
    val attributes: Map<String, String>,
    val callback: WeakReference<Rokt.RoktCallback>?,
    val placeholders: Map<String, WeakReference<Widget>>?,
    val roktEventCallback: Rokt.RoktEventCallback?,
    val eventStartTimestamp: Long = System.currentTimeMillis(),
) {
    var eventEndTimeStamp: Long? = null
}

/**
 * Process-wide SDK state: the current activity, event listeners keyed by (timestamped) view name,
 * the state of each execute and the open overlays. Listeners registered before init wait in the
 * map the component is built with, so they are the same map.
 */
@Singleton
internal class ApplicationStateRepository @Inject constructor(
    private val eventListeners: MutableMap<String, RoktEventListener>,
) {
    /**
     * Weak, so the activity can be collected; get() then returns null.
     */
    private var currentActivity = WeakReference<Activity>(null)
    private val executeStateBags = ConcurrentHashMap<String, ExecuteStateBag>()
    /**
     * Keyed like the listeners, by timestamped view name; getTempLifecycleMap hands out this same
     * map for callers to fill.
     */
    private val tempLifecycleMap = mutableMapOf<String, Lifecycle>()
    private val closableReferences = mutableSetOf<LayoutCloseHandler>()

    fun getCurrentActivity(): WeakReference<Activity> = currentActivity

    fun setCurrentActivity(activity: WeakReference<Activity>) {
        currentActivity = activity
    }

    /**
     * Prefix match: with keys home_100 and home_200, viewName home returns both listeners, as well
     * as any other key that starts with home. The result is a copy taken under the lock.
     */
    fun getAllEventListener(viewName: String): List<RoktEventListener> =
        synchronized(eventListeners) { eventListeners.filterKeys { it.startsWith(viewName) }.values.toList() }

    fun addEventListener(timeStampedViewName: String, listener: RoktEventListener) {
        synchronized(eventListeners) { eventListeners[timeStampedViewName] = listener }
    }

    fun removeEventListeners(timeStampedViewName: String) {
        synchronized(eventListeners) { eventListeners.remove(timeStampedViewName) }
        // Removing a listener also removes the lifecycle stored under the same key.
        tempLifecycleMap.remove(timeStampedViewName)
    }

    fun addExecuteStateBag(
        executeId: String,
        viewName: String,
        attributes: Map<String, String>,
        callback: WeakReference<Rokt.RoktCallback>?,
        placeholders: Map<String, WeakReference<Widget>>? = null,
        roktEventCallback: Rokt.RoktEventCallback? = null,
    ) {
        executeStateBags[executeId] = ExecuteStateBag(viewName, attributes, callback, placeholders, roktEventCallback)
    }

    fun getExecuteStateBag(executeId: String): ExecuteStateBag? = executeStateBags[executeId]

    fun clearExecuteLifecycle(executeId: String) {
        executeStateBags.remove(executeId)
    }

    fun getTempLifecycleMap(): MutableMap<String, Lifecycle> = tempLifecycleMap

    /**
     * With several matching keys, the first one inserted wins, since mutableMapOf keeps insertion
     * order.
     */
    fun getTempExecuteLifecycle(viewName: String): Lifecycle? =
        tempLifecycleMap.entries.firstOrNull { it.key.startsWith(viewName) }?.value

    fun addClosableReference(handler: LayoutCloseHandler) {
        synchronized(closableReferences) { closableReferences.add(handler) }
    }

    fun removeClosableReference(handler: LayoutCloseHandler) {
        synchronized(closableReferences) { closableReferences.remove(handler) }
    }

    fun closeOverlays() {
        // Copies the set under the lock and closes outside it, so a closeLayout that removes its
        // own handler does not change the set while it is being iterated.
        synchronized(closableReferences) { closableReferences.toList() }.forEach { it.closeLayout() }
    }
}
