package com.telvinor.android.activity.dialog

import android.app.Activity
import android.os.Bundle

/**
 * A [TakeawayDialog] with no provider header, that a [com.telvinor.android.activity.TakeawayActivity]
 * shows one at a time and brings back after a recreation: the activity's state names it by its
 * tag under "dialog", and [restoreDialog] gets that state back once it shows again.
 */
abstract class CleanedTakeawayDialog(activity: Activity) : TakeawayDialog(activity, null, true) {

    open fun onSaveInstanceState(outState: Bundle) {
        outState.putString(STATE_DIALOG, getTag())
    }

    /** [state] is the activity's saved state, or null when the dialog is shown fresh. */
    open fun restoreDialog(state: Bundle?) = Unit

    companion object {
        const val STATE_DIALOG = "dialog"
    }
}
