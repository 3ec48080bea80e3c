package performance

/**
 * Start-up tracing switch: debug builds are not traced.
 */
class PerformanceTimer {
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
