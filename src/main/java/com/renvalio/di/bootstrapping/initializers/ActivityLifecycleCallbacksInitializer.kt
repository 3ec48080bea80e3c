/*
 * Hooks the app's activity lifecycle callbacks into the application during bootstrap.
 */
package com.renvalio.di.bootstrapping.initializers

import activity.AppActivityLifecycleCallbacks
import android.app.Application
import com.renvalio.di.bootstrapping.Initializer
import javax.inject.Inject

/**
 * Registers the app's activity lifecycle callbacks with the application.
 */
class ActivityLifecycleCallbacksInitializer @Inject constructor(
    private val application: Application,
    private val activityLifecycleCallbacks: AppActivityLifecycleCallbacks,
) : Initializer {

    /**
     * Bootstrapper names this step's trace "Start-Up-ActivityLifecycleCallbacksInitializer" from
     * this.
     */
    override val name = ActivityLifecycleCallbacksInitializer::class.java.simpleName

    override fun initialize() {
        // Only activities created after this call reach the callbacks.
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }
}
