/*
 * Outcome of a value-less use case: done, or failed with a cause.
 */
package com.telvinor.android.util

sealed class CompletableResult {
    object Completed : CompletableResult()

    data class Error(val throwable: Throwable) : CompletableResult()
}
