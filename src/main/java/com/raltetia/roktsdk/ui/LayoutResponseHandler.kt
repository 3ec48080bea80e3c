/*
 * Turns a layout response into view-model state. A success hides the loading indicator, restores
 * events and reports a cache hit when the response came from cache, and stores the response. It
 * then routes each offer by its UI model to a plugin effect, a message effect, or the inline
 * layout when the offer's location matches currentLocation. Other offers, and an empty offer list,
 * unload with NO_WIDGET and report a placement failure. A non-success response goes to
 * handleResponseFailure.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktEvent
import layout.LayoutResponse
import uimodel.MessageEffectModel
import uimodel.PluginEffectModel
import uimodel.toBreakpoint
import uimodel.toUiModel
import uimodel.toViewableItems

@Suppress("FunctionNaming")
internal class LayoutResponseHandler(
    private val model: RoktViewModel,
    private val currentLocation: String
) : (LayoutResponse) -> Unit {
    /**
     * The body runs with model as receiver, so unqualified names such as uiModel, layoutModel and
     * setEffect are members of the view model.
     */
    override fun invoke(response: LayoutResponse) {
        with(model) {
            when (response) {
                is LayoutResponse.Success -> {
                    eventsCallback?.onShouldHideLoadingIndicator()
                    if (response.isFromCache) {
                        restoreEvents()
                        reportCacheHit()
                    }
                    roktEventListeners.forEach { it.onEvent(RoktEvent.HideLoadingIndicator) }
                    layoutModel = response
                    // An empty list still reaches the loop below, which then does nothing, so
                    // successFlag stays false and no fetch is launched.
                    if (response.offers().isEmpty()) {
                        eventsCallback?.onUnload(Rokt.UnloadReasons.NO_WIDGET)
                        roktEventListeners.forEach { it.onEvent(RoktEvent.PlacementFailure()) }
                    }

                    // Set for every offer that is handled; offers for another location are skipped
                    var successFlag = false
                    // Example: offers [plugin config, inline config for another location] first
                    // set a PluginEffect. The second offer then unloads and reports a failure. The
                    // fetch still runs because successFlag is already true.
                    response.offers().forEach { event ->
                        when (event.layout().config().toUiModel(model.isDarkModeEnabled.get())) {
                            is PluginEffectModel -> {
                                setEffect { PluginEffect(event) }
                                successFlag = true
                            }
                            is MessageEffectModel -> {
                                setEffect { PluginMessageEffect(event) }
                                successFlag = true
                            }
                            else ->
                                if (currentLocation == event.location()) {
                                    // If several offers match currentLocation, each one overwrites
                                    // uiModel, plugin, breakpoint and viewableItems, so the last
                                    // match wins, while onLayoutReady is launched once per match.
                                    uiModel =
                                        event.layout().config().toUiModel(model.isDarkModeEnabled.get())
                                    plugin = event
                                    breakpoint = event.layout().config().breakpoint().toBreakpoint()
                                    uiModel.toViewableItems()?.viewableIndices?.also { viewableItems = it }
                                    safeLaunch { onLayoutReady() }
                                    successFlag = true
                                } else {
                                    eventsCallback?.onUnload(Rokt.UnloadReasons.NO_WIDGET)
                                    roktEventListeners.forEach { it.onEvent(RoktEvent.PlacementFailure()) }
                                }
                        }
                    }
                    if (successFlag) {
                        safeLaunch {
                            roktLayoutRepository.fetchLayout(
                                partnerInfo.viewName,
                                partnerInfo.attributes,
                                partnerInfo.partnerCacheConfig
                            )
                        }
                    }
                }
                else -> {
                    handleResponseFailure(Rokt.UnloadReasons.NO_OFFERS)
                }
            }
        }
    }
}
