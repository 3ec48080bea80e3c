package com.renvalio.navigation.destinations.reviews

import android.content.Context
import android.content.Intent
import navigation.IntentDestination
import reviewscreen.ReviewsScreenParams

/**
 * A restaurant's reviews (ReviewsActivity), with the extras it reads. An opening from a reviews
 * deep link is marked with "Dispatcher.DeepLink".
 */
data class ReviewsDestination(
    private val params: ReviewsScreenParams,
) : IntentDestination(destination = "reviews") {

    override fun populateIntent(context: Context, intent: Intent) {
        intent.putExtra("restaurantName", params.name)
            .putExtra("restaurantId", params.id)
            .putExtra("numberOfRatings", params.rating.count)
            .putExtra("ratingAverage", params.rating.average)
            .putExtra("restaurantSeoName", params.restaurantSeoName)
            .putExtra("Dispatcher.DeepLink", params.fromRestaurantReviewRedirect)
    }
}
