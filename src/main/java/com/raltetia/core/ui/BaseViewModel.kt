/*
 * Generic view model base with events (E), state (S) and one-off effects (F). setEvent runs
 * handleEvents in the view model scope under an exception handler that routes any thrown error to
 * handleError. The handler may publish state through setSuccessState or effects through setEffect.
 * Effects go through a buffered channel read as a flow, so each effect reaches only one collector.
 */
package com.raltetia.core.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** State (S), one-off effects (F) and a handler for UI events (E). */
abstract class BaseViewModel<E, S, F> : ViewModel() {
    /**
     * Null until the first setSuccessState, so collectors must cope with no state yet.
     */
    private val _viewState = MutableStateFlow<S?>(null)
    val viewState: StateFlow<S?> = _viewState.asStateFlow()

    private val _effect = Channel<F>(Channel.BUFFERED)
    val effect: Flow<F> = _effect.receiveAsFlow()

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }

    abstract suspend fun handleEvents(event: E)

    open fun handleError(exception: Throwable) {}

    fun setEvent(event: E) {
        safeLaunch { handleEvents(event) }
    }

    /**
     * The builder runs on the caller's thread and only the send is launched, so a full buffer
     * suspends that coroutine, not the caller.
     */
    fun setEffect(builder: () -> F) {
        val effect = builder()
        viewModelScope.launch { _effect.send(effect) }
    }

    fun setSuccessState(state: S) {
        _viewState.value = state
    }

    fun safeLaunch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(exceptionHandler, block = block)

    /** Errors here are dropped rather than handled, for work done while handling an error. */
    fun safeLaunchWithCatch(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch { runCatching { block() } }

    /**
     * Upstream errors go to onFailure instead of being thrown; an error thrown inside onSuccess is
     * not caught by catch and propagates to the caller.
     */
    suspend fun <T> call(flow: Flow<T>, onFailure: (Throwable) -> Unit = ::handleError, onSuccess: (T) -> Unit) {
        flow.catch { onFailure(it) }.collect { onSuccess(it) }
    }
}
