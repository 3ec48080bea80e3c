/*
 * Turns carousel user actions into analytics events. Each public method writes one debug line
 * through Logger, then hands eventLogger a single "Carousel" TrackingEvent with the same seven
 * keys: listType, actionType, componentId, componentTrackingId, conversationId, content_position
 * and content_id. The methods differ only in where the values come from and in the actionType they
 * set. The class keeps no state besides the injected logger and its tag, so the calls need no
 * particular order.
 */
package com.renvalio.analytics.carousel

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent

import javax.inject.Inject
import logging.Logger

class EventTracker @Inject constructor(private val eventLogger: EventLogger) {
    /**
     * Used only as the Logger tag for the debug lines; it is not added to the analytics events.
     */
    private val tag = "EventTracker"

    /**
     * Reports a tap on one item with actionType "click". Position and content id are required
     * here, while the component and conversation ids may be null.
     */
    fun trackClickedItem(
        trackingSource: String,
        componentId: String?,
        componentTrackingId: String?,
        positionOfItemPlusOne: String,
        contentIdOfItem: String,
        conversationId: String?
    ) {
        // The debug line carries the same values as the event built below.
        Logger.log(
            tag,
            "Firing trackClickedItem event. List type: $trackingSource, ComponentId: $componentId," +
                " ConversationId: $conversationId, positionOfItemPlusOne $positionOfItemPlusOne," +
                " contentId $contentIdOfItem, Action type: Click."
        )

        // The position string goes in under content_position exactly as the caller passed it; no
        // conversion happens here.
        eventLogger.logEvent(
            TrackingEvent.builder("Carousel")
                .addData("listType", trackingSource)
                .addData("actionType", "click")
                .addData("componentId", componentId)
                .addData("componentTrackingId", componentTrackingId)
                .addData("conversationId", conversationId)
                .addData("content_position", positionOfItemPlusOne)
                .addData("content_id", contentIdOfItem)
                .build()
        )
    }

    /**
     * Reports an impression with actionType "impression". The fields match trackClickedItem,
     * except that position and content id may also be null.
     */
    fun trackViewHolderFirstVisible(
        trackingSource: String,
        componentId: String?,
        componentTrackingId: String?,
        conversationId: String?,
        positionOfItemPlusOne: String?,
        contentIdOfItem: String?
    ) {
        Logger.log(
            tag,
            "Firing ViewHolder Visibility event. List Type: $trackingSource, ComponentId: " +
                "$componentId, TrackingId: $componentTrackingId, conversationId $conversationId," +
                " positionOfItemPlusOne $positionOfItemPlusOne, contentId $contentIdOfItem, Action Type: Impression."
        )

        eventLogger.logEvent(
            TrackingEvent.builder("Carousel")
                .addData("listType", trackingSource)
                .addData("actionType", "impression")
                .addData("componentId", componentId)
                .addData("componentTrackingId", componentTrackingId)
                .addData("conversationId", conversationId)
                .addData("content_position", positionOfItemPlusOne)
                .addData("content_id", contentIdOfItem)
                .build()
        )
    }

    /**
     * Reports a scroll as actionType "interaction". The parameter order matches
     * trackViewHolderFirstVisible, with conversationId before the position, unlike
     * trackClickedItem where conversationId comes last; positional calls must keep this in mind.
     */
    fun trackScrollEvent(
        trackingSource: String,
        componentId: String?,
        componentTrackingId: String?,
        conversationId: String?,
        positionOfItemPlusOne: String?,
        contentIdOfItem: String?
    ) {
        Logger.log(
            tag,
            "Firing TrackScrollEvent event. List Type: $trackingSource" +
                "componentId: $componentId, componentTrackingId: $componentTrackingId," +
                " conversationId $conversationId, positionOfItemPlusOne $positionOfItemPlusOne," +
                " contentId $contentIdOfItem, Action Type: Interaction."
        )

        eventLogger.logEvent(
            TrackingEvent.builder("Carousel")
                .addData("listType", trackingSource)
                .addData("actionType", "interaction")
                .addData("componentId", componentId)
                .addData("componentTrackingId", componentTrackingId)
                .addData("conversationId", conversationId)
                .addData("content_position", positionOfItemPlusOne)
                .addData("content_id", contentIdOfItem)
                .build()
        )
    }

    /**
     * Reports a tap on the see-more button with actionType "seemore". Here trackingSource is the
     * last parameter, while the other tracking methods take it first.
     */
    fun trackSeeMoreButtonClick(
        componentId: String?,
        componentTrackingId: String?,
        conversationId: String?,
        trackingSource: String
    ) {
        Logger.log(
            tag,
            "Firing TrackSeeMoreButtonClickEvent event. List Type: $trackingSource, " +
                "componentId: $componentId, componentTrackingId: $componentTrackingId," +
                " conversationId $conversationId, contentPosition null, contentId null, Action Type: seemore."
        )

        // content_position and content_id are sent as the literal text "null", not as null values,
        // because this call takes no item arguments.
        eventLogger.logEvent(
            TrackingEvent.builder("Carousel")
                .addData("listType", trackingSource)
                .addData("actionType", "seemore")
                .addData("componentId", componentId)
                .addData("componentTrackingId", componentTrackingId)
                .addData("conversationId", conversationId)
                .addData("content_position", "null")
                .addData("content_id", "null")
                .build()
        )
    }

    /**
     * Every event field is taken from carouselTrackingData, actionType included, so the caller
     * decides the action name.
     */
    fun trackCarouselComposeAction(carouselTrackingData: CarouselTrackingData) {
        Logger.log(
            tag,
            "Firing CarouselCompose event. " +
                "List Type: ${carouselTrackingData.actionType}, " +
                "componentId: ${carouselTrackingData.componentId}, " +
                "componentTrackingId: ${carouselTrackingData.componentTrackingId}, " +
                "conversationId ${carouselTrackingData.conversationId}, " +
                "contentPosition null, ${carouselTrackingData.contentPosition}, " +
                "contentId null, ${carouselTrackingData.contentId}, " +
                "Action Type: ${carouselTrackingData.actionType}."
        )

        // A null contentPosition or contentId becomes an empty string, and a non-null one goes
        // through toString(), so a number 3 is sent as "3". trackSeeMoreButtonClick sends "null"
        // in the same slots instead.
        eventLogger.logEvent(
            TrackingEvent.builder("Carousel")
                .addData("listType", carouselTrackingData.listType)
                .addData("actionType", carouselTrackingData.actionType)
                .addData("componentId", carouselTrackingData.componentId)
                .addData(
                    "componentTrackingId",
                    carouselTrackingData.componentTrackingId
                )
                .addData(
                    "content_position",
                    carouselTrackingData.contentPosition?.toString() ?: ""
                )
                .addData(
                    "content_id",
                    carouselTrackingData.contentId?.toString() ?: ""
                )
                .addData(
                    "conversationId",
                    carouselTrackingData.conversationId
                )
                .build()
        )
    }
}
