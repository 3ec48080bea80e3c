package com.telvinor.android.util

/**
 * Outcome of a use case: the value on success, or an error with an optional message and cause.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()

    data class Error(val message: String? = null, val throwable: Throwable? = null) : Result<Nothing>() {
        constructor(throwable: Throwable) : this(throwable.message, throwable)

        val cause: Throwable? get() = throwable
    }
}

/** The value of a [Result.Success], or null for an error. */
fun <T> Result<T>.successValue(): T? = (this as? Result.Success)?.value
