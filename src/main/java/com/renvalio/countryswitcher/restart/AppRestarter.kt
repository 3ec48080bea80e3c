package com.renvalio.countryswitcher.restart

import android.app.Activity
import android.content.Intent
import com.jakewharton.processphoenix.ProcessPhoenix
import javax.inject.Inject

/**
 * Restarts the app's process so start-up reads the newly chosen country, opening [restart]'s
 * target (the launcher screen when none is given).
 */
class AppRestarter @Inject constructor() {
    fun restart(activity: Activity, target: Intent?) {
        val intent = target ?: checkNotNull(activity.packageManager.getLaunchIntentForPackage(activity.packageName))
        ProcessPhoenix.triggerRebirth(activity, intent)
    }
}
