package navigation

import android.content.Context

/**
 * Opens the app's screens from their [Destination]s.
 */
interface Navigator {
    fun navigate(context: Context, destination: Destination)
}
