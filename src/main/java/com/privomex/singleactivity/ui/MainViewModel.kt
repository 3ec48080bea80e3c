package com.privomex.singleactivity.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Carries navigation asked for after the start (later intents) to the main screen. */
class MainViewModel : ViewModel() {
    private val _navigation = MutableSharedFlow<NavigationRoute>(extraBufferCapacity = 1)
    val navigation: SharedFlow<NavigationRoute> = _navigation

    fun navigate(route: NavigationRoute) {
        _navigation.tryEmit(route)
    }
}
