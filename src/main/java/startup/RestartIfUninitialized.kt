package startup

import android.app.Activity
import com.renvalio.di.AppComponent
import dagger.hilt.EntryPoints

/**
 * For a screen the system recreates before the app has started (after process death): runs
 * [createActivity] (the activity's own creation with no saved state), opens the launcher instead
 * and finishes the screen. True when it did so, and the screen must not go on.
 */
fun restartIfUninitialized(activity: Activity, createActivity: () -> Unit): Boolean {
    if (EntryPoints.get(activity.application, AppComponent::class.java).bootStrapper().isStrapped) return false
    createActivity()
    activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let(activity::startActivity)
    activity.finish()
    return true
}
