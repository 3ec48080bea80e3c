package com.telvinor.android.util

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()

    data class Error(val message: String? = null, val throwable: Throwable? = null) : Result<Nothing>() {
        constructor(throwable: Throwable) : this(throwable.message, throwable)
    }
}
