package com.privomex.pie

/**
 * The design system's view library settings, set once at start-up: in debug builds a misuse
 * (such as a bad attribute value) throws; otherwise it is reported and the view falls back.
 */
object PieViewLibrary {
    var isDebug = false
        private set

    private var errorReporter: (Throwable) -> Unit = {}

    fun initialise(isDebug: Boolean, errorReporter: (Throwable) -> Unit) {
        this.isDebug = isDebug
        this.errorReporter = errorReporter
    }

    /** A misuse of a library view: thrown in debug builds, reported otherwise. */
    fun reportError(error: Throwable) {
        if (isDebug) throw error
        errorReporter(error)
    }
}
