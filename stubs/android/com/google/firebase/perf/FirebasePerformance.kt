// Stand-in for Firebase Performance (not served here): traces are timed and kept in memory.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    val traces = mutableListOf<Trace>()

    fun newTrace(name: String): Trace = Trace(name).also { traces += it }

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
