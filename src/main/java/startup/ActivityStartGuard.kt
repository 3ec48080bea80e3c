package startup

import android.app.Activity

/** The start guard under its other name: [restartIfUninitialized]. */
object ActivityStartGuard {
    fun guard(activity: Activity, createActivity: () -> Unit): Boolean = restartIfUninitialized(activity, createActivity)
}
