// Stand-in for Firebase Performance's URL connection instrumentation (not served here): connections are handed back as they are.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    /** The connection [connection], to be used as the caller's own (no network metrics are recorded). */
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
