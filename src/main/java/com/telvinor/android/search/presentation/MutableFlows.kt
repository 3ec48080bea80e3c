package com.telvinor.android.search.presentation

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

// The view model exposes read-only flows backed by mutable ones; these give it write access.
internal fun <T> StateFlow<T>.mutable(): MutableStateFlow<T> = this as MutableStateFlow<T>

internal fun <T> SharedFlow<T>.mutable(): MutableSharedFlow<T> = this as MutableSharedFlow<T>
