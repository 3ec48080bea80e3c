package navigation

import android.content.Context
import android.content.Intent

/**
 * A [Destination] that carries its data only in the intent, filled by [populateIntent].
 */
abstract class IntentDestination(destination: String) : Destination(destination) {

    abstract fun populateIntent(context: Context, intent: Intent)

    final override fun addIntentExtras(context: Context, intent: Intent) = populateIntent(context, intent)
}
