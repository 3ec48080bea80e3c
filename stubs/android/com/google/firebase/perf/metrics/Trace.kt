// Stand-in for Firebase Performance's Trace (not served here): measures its own duration.
package com.google.firebase.perf.metrics

class Trace(val name: String) {
    var startMillis = 0L
        private set
    var durationMillis = -1L
        private set

    fun start() {
        startMillis = System.currentTimeMillis()
    }

    fun stop() {
        durationMillis = System.currentTimeMillis() - startMillis
    }
}
