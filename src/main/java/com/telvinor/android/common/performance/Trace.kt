package com.telvinor.android.common.performance

/** A timed stretch of the app's work, started and stopped by its caller. */
interface Trace {
    fun start()
    fun stop()
}
