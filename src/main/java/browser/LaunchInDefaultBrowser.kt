package browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject

/** Opens a web address in the device's browser, outside the app. */
class LaunchInDefaultBrowser @Inject constructor() {
    fun launch(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
