/*
 * Callable task whose invocation suspends while the implementation sends its timings.
 */
package com.raltetia.roktsdk

import kotlinx.coroutines.CoroutineScope

internal class SendTimingsTask(
    private val implementation: RoktInternalImplementation
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        implementation.sendTimings()
    }
}
