/*
 * Events a placement reports to the host, plus the hooks they carry. Each event that carries an id
 * names the placement. The first positive engagement also carries a FulfillmentAttributes sink.
 * For the legacy renderer, that sink forwards attributes to the legacy event handler through the
 * top-level sendAttributes.
 */
package com.raltetia.roktsdk

/** What a placement reports to the host through events(...) and RoktEventListener. */
sealed class RoktEvent {
    /**
     * The only event whose id may be null.
     */
    data class PlacementFailure(val id: String? = null) : RoktEvent()
    data class PlacementReady(val id: String) : RoktEvent()
    data class FirstPositiveEngagement(val id: String, val fulfillmentAttributes: FulfillmentAttributes) : RoktEvent()
    data class PositiveEngagement(val id: String) : RoktEvent()
    data class OfferEngagement(val id: String) : RoktEvent()
    data class PlacementInteractive(val id: String) : RoktEvent()
    data class PlacementClosed(val id: String) : RoktEvent()
    data class PlacementCompleted(val id: String) : RoktEvent()
    object ShowLoadingIndicator : RoktEvent()
    object HideLoadingIndicator : RoktEvent()
    data class InitComplete(val success: Boolean) : RoktEvent()
}

fun interface FulfillmentAttributes {
    fun sendAttributes(attributes: Map<String, String>)
}

internal fun sendAttributes(roktEventHandler: RoktLegacy.RoktLegacyEventHandler, attributes: Map<String, String>) {
    roktEventHandler.setFulfillmentAttributes(attributes)
}

fun interface RoktEventListener {
    fun onEvent(event: RoktEvent)
}

/** Hands attributes given on a first positive engagement to the legacy renderer's handler. */
internal class FirstPositiveEngagementHandler(
    private val roktEventHandler: RoktLegacy.RoktLegacyEventHandler,
) : FulfillmentAttributes {
    override fun sendAttributes(attributes: Map<String, String>) {
        // Resolves to the top-level function, not to itself: a two-argument call cannot match this
        // one-argument override.
        sendAttributes(roktEventHandler, attributes)
    }
}
