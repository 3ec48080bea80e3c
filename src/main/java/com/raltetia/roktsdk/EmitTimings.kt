/*
 * Suspends on sendTimings of the internal implementation and does nothing else.
 */
package com.raltetia.roktsdk

internal suspend fun RoktInternalImplementation.emitTimings() {
    sendTimings()
}
