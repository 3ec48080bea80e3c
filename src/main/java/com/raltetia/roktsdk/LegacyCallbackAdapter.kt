/*
 * Adapts legacy callbacks to the current API. Each legacy notification goes to the wrapped Rokt
 * callback, to every event listener registered for viewName as a RoktEvent, or to both. Listeners
 * are looked up again on every call.
 */
package com.raltetia.roktsdk

internal class LegacyCallbackAdapter(
    private val callback: Rokt.RoktCallback,
    private val core: RoktInternalImplementation,
    private val viewName: String,
) : RoktLegacy.RoktLegacyCallback {
    override fun onLoad() {
        callback.onLoad()
    }

    override fun onUnload(reason: RoktLegacy.UnloadReasons) {
        // The mapping goes through the constant's name, so each legacy reason needs a counterpart
        // with the same name in Rokt.UnloadReasons.
        callback.onUnload(Rokt.UnloadReasons.from(reason.name))
    }

    override fun onShouldShowLoadingIndicator() {
        // Loading-indicator changes reach both the callback and the listeners, and the callback is
        // told first.
        callback.onShouldShowLoadingIndicator()
        core.applicationStateRepository.getAllEventListener(viewName)
            .forEach { it.onEvent(RoktEvent.ShowLoadingIndicator) }
    }

    override fun onShouldHideLoadingIndicator() {
        callback.onShouldHideLoadingIndicator()
        core.applicationStateRepository.getAllEventListener(viewName)
            .forEach { it.onEvent(RoktEvent.HideLoadingIndicator) }
    }

    /**
     * Engagement and placement notifications from here on go only to listeners, never to the
     * callback, and pass the id through unchanged.
     */
    override fun onOfferEngagement(id: String) {
        core.applicationStateRepository.getAllEventListener(viewName)
            .forEach { it.onEvent(RoktEvent.OfferEngagement(id)) }
    }

    override fun onPositiveEngagement(id: String) {
        core.applicationStateRepository.getAllEventListener(viewName)
            .forEach { it.onEvent(RoktEvent.PositiveEngagement(id)) }
    }

    override fun onFirstPositiveEngagement(id: String, roktEventHandler: RoktLegacy.RoktLegacyEventHandler) {
        // The legacy event handler is wrapped so listeners receive it as the current
        // FirstPositiveEngagementHandler type.
        core.applicationStateRepository.getAllEventListener(viewName)
            .forEach { it.onEvent(RoktEvent.FirstPositiveEngagement(id, FirstPositiveEngagementHandler(roktEventHandler))) }
    }

    override fun onPlacementInteractive(id: String) {
        core.applicationStateRepository.getAllEventListener(viewName)
            .forEach { it.onEvent(RoktEvent.PlacementInteractive(id)) }
    }

    override fun onPlacementReady(id: String) {
        core.applicationStateRepository.getAllEventListener(viewName)
            .forEach { it.onEvent(RoktEvent.PlacementReady(id)) }
    }

    override fun onPlacementClosed(id: String) {
        core.applicationStateRepository.getAllEventListener(viewName)
            .forEach { it.onEvent(RoktEvent.PlacementClosed(id)) }
    }

    /**
     * Unlike the other placement events, the id may be null here and is passed on as is.
     */
    override fun onPlacementFailure(id: String?) {
        core.applicationStateRepository.getAllEventListener(viewName)
            .forEach { it.onEvent(RoktEvent.PlacementFailure(id)) }
    }

    override fun onPlacementCompleted(id: String) {
        core.applicationStateRepository.getAllEventListener(viewName)
            .forEach { it.onEvent(RoktEvent.PlacementCompleted(id)) }
    }
}
