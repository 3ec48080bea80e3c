package com.telvinor.android.uimodel

/**
 * The state of one piece of screen data: loading, loaded (with its data) or failed. Every state
 * may carry data, so a screen can keep showing what it had.
 */
sealed class UiState<out T>(open val data: T? = null) {
    class Loading<out T>(data: T? = null) : UiState<T>(data)
    class Success<out T>(data: T?) : UiState<T>(data)
    class Error<out T>(val error: Throwable? = null, data: T? = null) : UiState<T>(data)
}
