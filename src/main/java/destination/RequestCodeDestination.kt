package destination

import android.content.Context
import android.content.Intent
import android.net.Uri
import navigation.Destination

/** [target], opened for a result under [requestCode] (the navigator starts it with startActivityForResult). */
class RequestCodeDestination(val target: Destination, val requestCode: Int) : Destination(target.destination) {
    override fun addIntentExtras(context: Context, intent: Intent) = target.addIntentExtras(context, intent)

    override fun appendQueryParameters(uriBuilder: Uri.Builder) = target.appendQueryParameters(uriBuilder)
}

fun withRequestCode(destination: Destination, requestCode: Int): Destination = RequestCodeDestination(destination, requestCode)
