package com.renvalio.di.bootstrapping

import com.google.firebase.perf.FirebasePerformance
import performance.PerformanceTimer

/**
 * Runs the start-up initializers once, in the order given; with tracing on, each runs inside its
 * own trace "Start-Up-<name>".
 */
class Bootstrapper(
    private val performanceTimer: PerformanceTimer,
    private val initializers: List<Initializer>,
) {
    var isStrapped = false
        private set

    fun strap() {
        if (isStrapped) return
        initializers.forEach { initializer ->
            if (PerformanceTimer.isTracingDisabled()) {
                initializer.initialize()
            } else {
                val trace = FirebasePerformance.getInstance().newTrace("Start-Up-${initializer.name}")
                trace.start()
                initializer.initialize()
                trace.stop()
            }
        }
        isStrapped = true
    }
}
