package navigation

import android.app.Activity
import android.content.Context
import contactus.ContactUsArgs
import destination.UrlDestination
import safetycheck.SafetyCheckPage

/**
 * Opens the app's screens from their [Destination]s.
 */
interface Navigator {
    fun navigate(context: Context, destination: Destination)

    /** Opens [destination]'s web address in the browser. */
    fun openUrl(context: Context, destination: UrlDestination)

    fun openSafetyCheck(activity: Activity, page: SafetyCheckPage)

    fun openContactUs(activity: Activity, args: ContactUsArgs)
}
