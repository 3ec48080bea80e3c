/*
 * Describes the reviews screen as an intent destination: populateIntent copies the restaurant's
 * id, name, rating count and average, and the deep-link flag into the intent's extras.
 */
package ratings

import android.content.Context
import android.content.Intent
import navigation.IntentDestination

/** A restaurant's ratings and reviews (the reviews screen), with the extras it reads. */
data class RatingsDestination(
    private val restaurantId: String,
    private val restaurantName: String,
    private val ratingCount: Long,
    private val ratingAverage: Double,
    private val fromDeepLink: Boolean,
) : IntentDestination(destination = "reviews") {
    override fun populateIntent(context: Context, intent: Intent) {
        // Each putExtra returns the same intent, so the calls chain; the keys must match what the
        // reviews screen reads.
        intent.putExtra("restaurantId", restaurantId)
            .putExtra("restaurantName", restaurantName)
            .putExtra("numberOfRatings", ratingCount)
            .putExtra("ratingAverage", ratingAverage)
            .putExtra("Dispatcher.DeepLink", fromDeepLink)
    }
}
