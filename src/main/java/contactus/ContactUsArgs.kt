package contactus

import android.net.Uri
import navigation.Destination

/**
 * The contact-us screen, opened for [reason] from [source].
 */
data class ContactUsArgs(val reason: String, val source: String) : Destination("contactus") {
    override fun appendQueryParameters(uriBuilder: Uri.Builder) {
        uriBuilder.appendQueryParameter("reason", reason).appendQueryParameter("source", source)
    }
}
