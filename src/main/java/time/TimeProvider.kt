package time

import javax.inject.Inject

/** The clock, in epoch millis; a seam for tests. */
open class TimeProvider @Inject constructor() {
    open fun now(): Long = System.currentTimeMillis()
}
