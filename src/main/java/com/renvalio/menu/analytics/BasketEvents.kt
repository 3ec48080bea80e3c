/*
 * Builds the basket screen's tracking events through one private builder. All of them use category
 * basket and screen MENU_BASKET, and only the action and the optional label differ.
 */
package com.renvalio.menu.analytics

import basketanalytics.BasketViewParams
import com.renvalio.analytics.EventValue
import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.analytics.tracking.SimpleV2EventBuilder

/** The basket screen's analytics events. */
object BasketEvents {

    fun basketScreenViewed(): TrackingEvent = basketEvent("basket_screen_viewed")

    /**
     * The label joins item count and subtotal with a pipe; for example, itemCount 3 gives a label
     * that starts with "3|".
     */
    fun basketViewed(params: BasketViewParams): TrackingEvent =
        basketEvent("basket_viewed", "${params.itemCount}|${params.subtotal}")

    /**
     * Ids are joined with commas and no spaces; an empty list still sets a label, an empty one.
     */
    fun basketItemsViewed(productIds: List<String>): TrackingEvent = basketEvent("basket_items_viewed", productIds.joinToString(","))

    fun checkoutClicked(): TrackingEvent = basketEvent("checkout_clicked")

    fun basketErrorShown(): TrackingEvent = basketEvent("basket_error_shown")

    /**
     * When label is null, withLabel is never called, so the event carries no label.
     */
    private fun basketEvent(action: String, label: String? = null): TrackingEvent =
        SimpleV2EventBuilder().withCategory("basket").withAction(action)
            .apply { label?.let { withLabel(it) } }
            .withScreen(EventValue.Screen.Name.MENU_BASKET).build()
}
