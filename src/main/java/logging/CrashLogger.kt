package logging

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's crash-reporting log: messages, breadcrumbs, events and non-fatal exceptions, written to
 * the device log and kept (the latest [MAX_ENTRIES]) for the next report.
 */
@Singleton
open class CrashLogger @Inject constructor() {
    enum class Reason { PROCESS_DEATH }

    enum class Event { PACKAGE_UPDATE_LAUNCH }

    private val _entries = ArrayDeque<String>()
    val entries: List<String> get() = synchronized(_entries) { _entries.toList() }

    open fun log(tag: String, message: String) = keep("$tag: $message")

    open fun leaveBreadcrumb(name: String, where: String) = keep("breadcrumb $name @ $where")

    open fun logEvent(event: Event, value: Boolean) = keep("event $event=$value")

    open fun logException(throwable: Throwable) = keep("exception $throwable")

    open fun recordException(throwable: Throwable) = keep("recorded $throwable")

    private fun keep(entry: String) {
        Log.i(TAG, entry)
        synchronized(_entries) {
            if (_entries.size == MAX_ENTRIES) _entries.removeFirst()
            _entries.addLast(entry)
        }
    }

    private companion object {
        const val TAG = "CrashLogger"
        const val MAX_ENTRIES = 100
    }
}
