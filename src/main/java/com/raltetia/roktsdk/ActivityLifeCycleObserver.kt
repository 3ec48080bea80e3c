/*
 * Tracks the foreground activity for the SDK. Once startObserving has registered it on the
 * Application, each resumed activity is stored in the shared repository through a weak reference,
 * and that stored activity is cleared when the same activity is destroyed. The weak reference
 * means the repository never keeps a finished activity alive.
 */
package com.raltetia.roktsdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import javax.inject.Inject

/** Keeps ApplicationStateRepository's current activity on the activity last resumed. */
internal class ActivityLifeCycleObserver @Inject constructor(
    private val applicationStateRepository: ApplicationStateRepository,
) : Application.ActivityLifecycleCallbacks {

    fun startObserving(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun stopObserving(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        applicationStateRepository.setCurrentActivity(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Identity check: when the previous activity is destroyed after the next one has already
        // resumed, the current one must not be cleared.
        if (applicationStateRepository.getCurrentActivity().get() === activity) {
            applicationStateRepository.setCurrentActivity(WeakReference(null))
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
