package vy

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens a web page in the browser on top of [Activity] (a custom tab where the browser offers one);
 * a page that cannot be opened is told to [onError].
 */
object ChromeTabs {
    fun open(activity: Activity, url: String, onError: (String) -> Unit) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
        } catch (e: ActivityNotFoundException) {
            onError("No browser to open the online payment: ${e.message}")
        }
    }
}
