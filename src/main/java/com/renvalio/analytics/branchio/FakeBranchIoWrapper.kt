package com.renvalio.analytics.branchio

import android.app.Activity
import android.content.Intent

/** For UI tests: Branch is never started. */
object FakeBranchIoWrapper : BranchIoWrapper {
    override fun handleStart(activity: Activity) = Unit

    override fun handleNewIntent(activity: Activity, intent: Intent) = Unit

    override fun disableTracking(disable: Boolean) = Unit
}
