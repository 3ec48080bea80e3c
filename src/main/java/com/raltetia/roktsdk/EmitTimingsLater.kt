/*
 * Suspends on sendTimings directly, with no delay or scheduling of its own.
 */
package com.raltetia.roktsdk

internal suspend fun RoktInternalImplementation.emitTimingsLater() {
    sendTimings()
}
