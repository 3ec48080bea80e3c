package navigation

import android.app.Activity
import android.content.Context
import contactus.ContactUsArgs
import login.LoginLauncher
import destination.UrlDestination
import resultdestination.DestinationForResult
import reviewscreen.ReviewsScreenParams
import safetycheck.SafetyCheckPage

/**
 * Opens the app's screens from their [Destination]s.
 */
interface Navigator {
    fun navigate(context: Context, destination: Destination)

    /** Opens the destination set on [destinationForResult]; its result goes to the registered callback. */
    fun navigate(context: Context, destinationForResult: DestinationForResult)

    fun startForResultDestination(activity: Activity, destinationForResult: DestinationForResult)

    /** Opens [destination]'s web address in the browser. */
    fun openUrl(context: Context, destination: UrlDestination)

    fun openSafetyCheck(activity: Activity, page: SafetyCheckPage)

    fun openContactUs(activity: Activity, args: ContactUsArgs)

    /** Opens the restaurant's reviews described by [params]. */
    fun navigateToReviews(activity: Activity, params: ReviewsScreenParams)

    /** Opens the login screen through [loginLauncher], whose callback takes its result. */
    fun navigateToLogin(activity: Activity, loginLauncher: LoginLauncher)
}
