package intentfilter

import android.app.Application
import javax.inject.Inject

/** The URL scheme of the app's own links (the application id), put into links in texts. */
class IntentFilterScheme @Inject constructor(private val application: Application) {
    fun get(): String = application.packageName
}
