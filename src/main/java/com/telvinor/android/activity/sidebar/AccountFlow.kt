package com.telvinor.android.activity.sidebar

import android.app.Activity
import android.content.Intent
import com.renvalio.authorization.ui.activity.AccountActivity
import com.renvalio.authorization.ui.activity.IntentNavigationResolver

/**
 * The older flow's account screens are the app's account flow ([AccountActivity]): each opens it
 * at its own destination with the prefilled e-mail, and hands its result back to its own caller.
 */
internal object AccountFlow {

    const val REQUEST_CODE_ACCOUNT = 7101
    const val EXTRA_EMAIL = "email"

    fun open(activity: Activity, destination: String?, email: String?) {
        val intent = Intent(activity, AccountActivity::class.java)
        destination?.let { intent.putExtra(IntentNavigationResolver.EXTRA_DESTINATION, it) }
        email?.let { intent.putExtra(EXTRA_EMAIL, it) }
        activity.startActivityForResult(intent, REQUEST_CODE_ACCOUNT)
    }

    /** The account flow's answer becomes this screen's: RESULT_OK once the user is signed in. */
    fun finishWith(activity: Activity, requestCode: Int, resultCode: Int): Boolean {
        if (requestCode != REQUEST_CODE_ACCOUNT) return false
        activity.setResult(resultCode, Intent())
        activity.finish()
        return true
    }
}
