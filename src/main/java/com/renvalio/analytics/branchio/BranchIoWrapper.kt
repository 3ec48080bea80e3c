package com.renvalio.analytics.branchio

import android.app.Activity
import android.content.Intent

/**
 * The app's way into Branch (deep-link attribution): a session per launch of a link screen and the
 * tracking switch the user's consent sets.
 */
interface BranchIoWrapper {
    fun handleStart(activity: Activity)

    fun handleNewIntent(activity: Activity, intent: Intent)

    fun disableTracking(disable: Boolean)
}
