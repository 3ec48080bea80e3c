package com.renvalio.di.tracking

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.CrashLogger

/**
 * Follows the whole app coming to the foreground and going to the background (the process
 * lifecycle, not one screen's), counting each return to the foreground.
 */
@Singleton
class ApplicationForegroundedObserver @Inject constructor(
    private val crashLogger: CrashLogger,
) : DefaultLifecycleObserver {

    private val foregrounded = MutableStateFlow(false)
    val isForegrounded: StateFlow<Boolean> = foregrounded

    var foregroundCount = 0
        private set

    /** Starts following the process lifecycle; call on the main thread. */
    fun observe(owner: LifecycleOwner = ProcessLifecycleOwner.get()) {
        owner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        foregroundCount++
        foregrounded.value = true
        crashLogger.leaveBreadcrumb("app foregrounded", "#$foregroundCount")
    }

    override fun onStop(owner: LifecycleOwner) {
        foregrounded.value = false
        crashLogger.leaveBreadcrumb("app backgrounded", "#$foregroundCount")
    }
}
