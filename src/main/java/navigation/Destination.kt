package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * A screen of the app reached by a deep link "<scheme>://<destination>": subclasses add their
 * query parameters and intent extras.
 */
abstract class Destination(val destination: String) {

    open fun addIntentExtras(context: Context, intent: Intent) {}

    open fun appendQueryParameters(uriBuilder: Uri.Builder) {}

    /** The intent the [Navigator] starts: the deep link, kept inside this app, with the extras. */
    fun createIntent(context: Context, scheme: String): Intent {
        val uriBuilder = Uri.Builder().scheme(scheme).authority(destination)
        appendQueryParameters(uriBuilder)
        val intent = Intent(Intent.ACTION_VIEW, uriBuilder.build()).setPackage(context.packageName)
        addIntentExtras(context, intent)
        return intent
    }
}
