/*
 * Builds the menu landing page's tracking events. Most go through menuEvent, which sets category
 * "menu", the given action and the MENU_LANDING screen. errorDialogShown, viewMenu and
 * viewMenuLocation build their own events with a label. The last two also set a value: viewMenu's
 * value is categories over items, so 12 categories and 80 items give "12/80".
 * trackShowcaseItemClick returns no event of its own; it reports the click directly to the
 * EventTracker it is given.
 */
package com.renvalio.menu.analytics

import com.renvalio.analytics.EventValue
import com.renvalio.analytics.carousel.EventTracker
import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.analytics.tracking.SimpleV2EventBuilder
import com.renvalio.menu.model.DisplayItem
import com.renvalio.menu.model.DisplayMenu
import com.renvalio.menu.model.LocationInfo
import screens.PostcodeConverter

/** The menu landing page's analytics events. */
object MenuAnalyticsEvents {

    fun menuLandingPageViewed(): TrackingEvent = menuEvent("landing_page_viewed")

    fun searchTapped(): TrackingEvent = menuEvent("search_tapped")

    fun allCategoriesTapped(): TrackingEvent = menuEvent("all_categories_tapped")

    fun opensLaterDialogShown(): TrackingEvent = menuEvent("opens_later_dialog_shown")

    fun deliveryFeesDialogShown(): TrackingEvent = menuEvent("delivery_fees_dialog_shown")

    fun offlineDialogShown(): TrackingEvent = menuEvent("offline_dialog_shown")

    fun itemUnavailableDialogShown(): TrackingEvent = menuEvent("item_unavailable_dialog_shown")

    fun preorderDialogShown(): TrackingEvent = menuEvent("preorder_dialog_shown")

    fun preorderAccepted(): TrackingEvent = menuEvent("preorder_accepted")

    /**
     * No screen is set here, and a null restaurant id becomes an empty label through orEmpty.
     */
    fun errorDialogShown(restaurantId: String?): TrackingEvent =
        SimpleV2EventBuilder().withCategory("menu").withAction("error_dialog_shown").withLabel(restaurantId.orEmpty()).build()

    /** The menu viewed: the restaurant and how many categories and items it shows. */
    fun viewMenu(menuInfo: DisplayMenu): TrackingEvent =
        SimpleV2EventBuilder().withCategory("menu").withAction("view_menu")
            .withScreen(EventValue.Screen.Name.MENU_LANDING)
            .withLabel(menuInfo.restaurantId)
            .withValue("${menuInfo.categories.size}/${menuInfo.items.size}")
            .build()

    /** Where the menu was viewed for: the kind of location and its postcode district. */
    fun viewMenuLocation(location: LocationInfo, postcodeConverter: PostcodeConverter): TrackingEvent =
        SimpleV2EventBuilder().withCategory("menu").withAction("view_menu_location")
            .withLabel(location.searchType.name.lowercase())
            .withValue(postcodeConverter.toDistrict(location.address?.zipCode) ?: location.areaId)
            .build()

    /**
     * The position arrives zero-based and is reported one-based, so the first showcase item
     * (position 0) is sent as "1" together with the item id; the other arguments are passed as
     * null.
     */
    fun trackShowcaseItemClick(item: DisplayItem.ProductItem.MenuShowcaseItem, position: Int, eventTracker: EventTracker) =
        eventTracker.trackClickedItem("menu_showcase", null, null, (position + 1).toString(), item.id, null)

    /**
     * Used by every parameterless event above, so each of them carries the MENU_LANDING screen.
     */
    private fun menuEvent(action: String): TrackingEvent =
        SimpleV2EventBuilder().withCategory("menu").withAction(action).withScreen(EventValue.Screen.Name.MENU_LANDING).build()
}
