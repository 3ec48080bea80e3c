package fallbackdestination

import android.content.Context
import android.content.Intent
import navigation.IntentDestination

/** Where a screen sends the user when it cannot go on: the deep-link dispatcher's fallback (the app's start). */
class FallbackDestination : IntentDestination("fallback") {
    override fun populateIntent(context: Context, intent: Intent) = Unit
}
