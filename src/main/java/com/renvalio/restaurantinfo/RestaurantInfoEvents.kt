/*
 * Builds the restaurant info screen's tracking events, all in the "restaurant_info" category. Each
 * public function fixes its action, and the rating ones add a label.
 */
package com.renvalio.restaurantinfo

import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.analytics.tracking.SimpleV2EventBuilder

/** The restaurant info screen's analytics events. */
object RestaurantInfoEvents {

    fun infoScreenViewed(): TrackingEvent = infoEvent("info_screen_viewed")

    fun mapExpanded(): TrackingEvent = infoEvent("map_expanded")

    fun fsaHidden(): TrackingEvent = infoEvent("fsa_hidden")

    fun fsaLinkClicked(): TrackingEvent = infoEvent("fsa_link_clicked")

    /**
     * The label is the rating key that was shown, passed through unchanged.
     */
    fun fsaRatingViewed(ratingKey: String): TrackingEvent = infoEvent("fsa_rating_viewed", ratingKey)

    fun fsaRatingClicked(rating: String): TrackingEvent = infoEvent("fsa_rating_clicked", rating)

    /**
     * A null label skips withLabel, so events without one carry only category and action.
     */
    private fun infoEvent(action: String, label: String? = null): TrackingEvent =
        SimpleV2EventBuilder().withCategory("restaurant_info").withAction(action)
            .apply { label?.let(::withLabel) }.build()
}
