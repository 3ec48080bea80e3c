package com.telvinor.android.common.performance

import com.google.firebase.perf.FirebasePerformance

/** A [Trace] kept by Firebase Performance under [name]. */
class FirebaseTrace(name: String) : Trace {
    private val trace = FirebasePerformance.getInstance().newTrace(name)

    override fun start() = trace.start()

    override fun stop() = trace.stop()
}
