package safetycheck

import android.net.Uri
import navigation.Destination

/**
 * The in-app page of a delivery's safety checks, loaded from [url].
 */
data class SafetyCheckPage(val url: String) : Destination("safetycheck") {
    override fun appendQueryParameters(uriBuilder: Uri.Builder) {
        uriBuilder.appendQueryParameter("url", url)
    }
}
