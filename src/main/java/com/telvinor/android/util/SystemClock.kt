/*
 * Injectable wrapper around the system wall clock.
 */
package com.telvinor.android.util

import javax.inject.Inject

/** The device's clock. */
class SystemClock @Inject constructor() {
    /**
     * Milliseconds since the Unix epoch, as System.currentTimeMillis gives them.
     */
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
