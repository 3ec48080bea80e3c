/*
 * Opens destinations as in-app deep links on the "justorder" scheme. A link destination goes to
 * the browser instead. A destination with a request code starts for a result when the context is
 * an activity. A result destination is started by its own launcher. Most helper methods pass their
 * arguments on to one of the two navigate methods, so those deep links are built by
 * Destination.createIntent.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renvalio.navigation.destinations.reviews.ReviewsDestination
import contactus.ContactUsArgs
import destination.RequestCodeDestination
import destination.UrlDestination
import helpdestinations.LinkDestination
import login.LoginLauncher
import resultdestination.DestinationForResult
import reviewscreen.ReviewsScreenParams
import safetycheck.SafetyCheckPage
import javax.inject.Inject

/**
 * Starts each destination's deep link inside the app.
 */
class DefaultNavigator @Inject constructor() : Navigator {
    override fun navigate(context: Context, destination: Destination) {
        // A LinkDestination holds a full web address, so it is opened as a URL rather than built
        // into a deep link.
        if (destination is LinkDestination) return openUrl(context, UrlDestination(destination.url))
        val intent = destination.createIntent(context, SCHEME)
        // startActivityForResult needs an Activity; from any other context, a
        // RequestCodeDestination is started without a result.
        if (destination is RequestCodeDestination && context is Activity) context.startActivityForResult(intent, destination.requestCode)
        else context.startActivity(intent)
    }

    override fun navigate(context: Context, destinationForResult: DestinationForResult) {
        // Throws IllegalStateException with this message when no destination was set on the result
        // wrapper.
        val destination = checkNotNull(destinationForResult.destination) { "No destination set to open for a result" }
        destinationForResult.launch(destination.createIntent(context, SCHEME))
    }

    override fun startForResultDestination(activity: Activity, destinationForResult: DestinationForResult) =
        navigate(activity, destinationForResult)

    /**
     * No package is set, unlike on the deep links, so any app that handles ACTION_VIEW may open
     * it; with no such app, startActivity throws ActivityNotFoundException.
     */
    override fun openUrl(context: Context, destination: UrlDestination) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(destination.url)))
    }

    override fun openSafetyCheck(activity: Activity, page: SafetyCheckPage) = navigate(activity, page)

    override fun openContactUs(activity: Activity, args: ContactUsArgs) = navigate(activity, args)

    override fun navigateToReviews(activity: Activity, params: ReviewsScreenParams) =
        navigate(activity, ReviewsDestination(params))

    /**
     * Login does not go through a Destination; the launcher starts it and receives its result.
     */
    override fun navigateToLogin(activity: Activity, loginLauncher: LoginLauncher) = loginLauncher.launch(activity)

    companion object {
        // The scheme given to every deep-link intent built here.
        const val SCHEME = "justorder"
    }
}
