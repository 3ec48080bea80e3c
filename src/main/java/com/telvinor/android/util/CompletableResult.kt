package com.telvinor.android.util

/**
 * Outcome of a use case that returns no value.
 */
sealed class CompletableResult {
    object Completed : CompletableResult()

    data class Error(val error: Throwable) : CompletableResult()
}
