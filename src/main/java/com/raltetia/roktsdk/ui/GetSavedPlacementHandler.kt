/*
 * On success, rebuilds the view model's layout, plugin, UI model, viewable items and breakpoints
 * from the result, then restores the saved offer index and custom state maps. A saved state marked
 * completed notifies listeners, unloads and closes the placement. An offer index at or past the
 * offer count sends an OfferChanged event instead of emitting the view state. Any result that is
 * not a success reports a NO_OFFERS unload and a placement failure.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktEvent
import layouts.LayoutResult
import uimodel.UiModelMapper

// Restores the placement from a saved layout, or reports a failure when none is available.
internal class GetSavedPlacementHandler(private val viewModel: RoktViewModel) :
    Function1<LayoutResult, Unit> {
    override fun invoke(result: LayoutResult) {
        if (result is LayoutResult.Success) {
            viewModel.layoutModel = result
            // Throws NoSuchElementException when no plugin matches the current plugin id
            val plugin = viewModel.layoutModel.plugins.first { it.id == viewModel.pluginId }
            viewModel.plugin = plugin
            viewModel.uiModel = UiModelMapper.toUiModel(
                plugin.config.layout,
                viewModel.isDarkModeEnabled.get()
            )
            UiModelMapper.findViewableItemsModel(viewModel.uiModel)?.viewableItems?.let { items ->
                viewModel.viewableItems = items
            }
            viewModel.breakpoint = UiModelMapper.mapBreakpoints(plugin.config.layout.breakpoints)

            // With no saved view state, the offer index falls back to zero and neither custom
            // state map is filled.
            val viewState = viewModel.pluginViewState
            viewModel.setCurrentOffer(viewState?.currentOffer ?: 0)
            viewState?.customStateMap?.let { viewModel.customStateMap.putAll(it) }
            viewState?.offerCustomStateMap?.let { viewModel.offerCustomStateMap.putAll(it) }

            // Each return stops the handler before the offer range check and before the view state
            // is emitted.
            if (viewState?.isCompleted == true) {
                viewModel.roktEventListeners.forEach {
                    it.onEvent(RoktEvent.PlacementCompleted(viewModel.pluginId))
                }
                viewModel.sendUnload()
                viewModel.setEffect(GetSavedPlacementClosePlacement)
                return
            }

            // Example: with 3 offers, a saved index of 3 is out of range, so an OfferChanged event
            // with a null first argument is sent instead of rendering.
            if (viewModel.currentOffer >= plugin.offers.size) {
                viewModel.setEvent(UiEvent.OfferChanged(null, viewModel.currentOffer))
                return
            }

            viewModel.emitCurrentViewState()
        } else {
            viewModel.eventsCallback?.onUnload(
                Rokt.UnloadReasons.NO_OFFERS,
            )
            viewModel.roktEventListeners.forEach { it.onEvent(RoktEvent.PlacementFailure()) }
        }
    }
}
