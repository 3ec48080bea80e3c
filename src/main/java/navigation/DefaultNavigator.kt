package navigation

import android.content.Context
import javax.inject.Inject

/**
 * Starts each destination's deep link inside the app.
 */
class DefaultNavigator @Inject constructor() : Navigator {
    override fun navigate(context: Context, destination: Destination) {
        context.startActivity(destination.createIntent(context, SCHEME))
    }

    companion object {
        const val SCHEME = "justorder"
    }
}
