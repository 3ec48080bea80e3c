package performance

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

/**
 * Start-up tracing switch: debug builds are not traced. Named timers are Firebase Performance
 * traces, started and stopped by their label.
 */
class PerformanceTimer {
    private val running = mutableMapOf<String, Trace>()

    fun startTimer(label: String) {
        if (isTracingDisabled()) return
        running[label] = FirebasePerformance.getInstance().newTrace(label).also { it.start() }
    }

    fun stopTimer(label: String) {
        running.remove(label)?.stop()
    }

    companion object {
        private var isDebug = false

        @JvmStatic
        fun setDebug(debug: Boolean) {
            isDebug = debug
        }

        @JvmStatic
        fun isTracingDisabled(): Boolean = isDebug
    }
}
