package i10

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject

/** Intents for the help centre and for the links of help content. */
class HelpCentreIntentCreator @Inject constructor() {
    /** The help centre (justorder://help) started for the help flow [credits] (its trigger) about [orderId]. */
    fun createIntent(context: Context, credits: String, orderId: String?): Intent {
        val uri = Uri.Builder().scheme("justorder").authority("help").appendQueryParameter("message", credits)
            .apply { orderId?.let { appendQueryParameter("orderId", it) } }.build()
        return Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
    }

    /** A mailto link writes an e-mail; any other link is viewed (the app's own links inside the app). */
    fun createUrlIntent(context: Context, url: String): Intent {
        val uri = Uri.parse(url)
        if (uri.scheme == "mailto") return Intent(Intent.ACTION_SENDTO, uri)
        return Intent(Intent.ACTION_VIEW, uri).apply { if (uri.scheme == "justorder") setPackage(context.packageName) }
    }

    /** For a link no app took: lets the user pick one that views it. */
    fun createFallbackIntent(url: String): Intent = Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
}
