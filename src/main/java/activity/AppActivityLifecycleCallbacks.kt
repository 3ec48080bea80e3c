package activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.CrashLogger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's activity lifecycle callbacks: each step of an activity marked [ActivityCallbacks]
 * leaves a breadcrumb in the crash log, so a report shows which screens led up to it.
 */
@Singleton
class AppActivityLifecycleCallbacks @Inject constructor(
    private val crashLogger: CrashLogger,
) : Application.ActivityLifecycleCallbacks {

    private fun follow(activity: Activity, step: String) {
        if (activity is ActivityCallbacks) crashLogger.leaveBreadcrumb(step, activity.javaClass.simpleName)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        follow(activity, if (savedInstanceState == null) "created" else "recreated")

    override fun onActivityStarted(activity: Activity) = follow(activity, "started")

    override fun onActivityResumed(activity: Activity) = follow(activity, "resumed")

    override fun onActivityPaused(activity: Activity) = follow(activity, "paused")

    override fun onActivityStopped(activity: Activity) = follow(activity, "stopped")

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) = follow(activity, "destroyed")
}
