package update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.renvalio.appsupport.version.ui.UpgradeActionNavigator
import appsupport.R
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Takes the user to a newer build: the store page of this app, or its download page on the web.
 * The store is opened as its own task, so nothing is left stalled for [continueIfStalled], and no
 * result comes back to the launcher; an update run outside that reports its end to `onUpdate*`.
 */
@Singleton
class UpdateManager @Inject constructor(private val upgradeActionNavigator: UpgradeActionNavigator) {

    /** How the last update the screen heard of ended, null while none has. */
    var lastResult: String? = null
        private set

    suspend fun startUpdate(activity: Activity, launcher: ActivityResultLauncher<IntentSenderRequest>) {
        upgradeActionNavigator.openStore()
    }

    suspend fun startWebsite(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.upgrade_website_url))))
    }

    suspend fun continueIfStalled(launcher: ActivityResultLauncher<IntentSenderRequest>) = Unit

    fun onUpdateCompleted() { lastResult = "completed" }

    fun onUpdateCancelled() { lastResult = "cancelled" }

    fun onUpdateFailed() { lastResult = "failed" }
}
