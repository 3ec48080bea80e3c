package activityguard

import android.app.Activity
import startup.restartIfUninitialized

/** The start guard under its other name: [restartIfUninitialized]. */
object ActivityCreateGuard {
    fun intercept(activity: Activity, createActivity: () -> Unit): Boolean = restartIfUninitialized(activity, createActivity)
}
