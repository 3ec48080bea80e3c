/*
 * Fetches the saved view state of the current plugin, keyed by view name, attributes, cache config
 * and plugin id, then restores the offer index and both custom state maps from it. A completed
 * state notifies listeners, unloads and closes the placement. Any other state, including a missing
 * one, which starts at offer zero, emits the current view state.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.RoktEvent

// Loads the stored view state of the current plugin and either resumes or closes the placement.
internal suspend fun RoktViewModel.loadPluginViewState() {
    pluginViewState = roktLayoutRepository.getPluginViewState(
        partnerInfo.viewName,
        partnerInfo.attributes,
        partnerInfo.partnerCacheConfig,
        plugin.id
    )

    currentOffer = (
        pluginViewState?.currentOffer ?: 0
    )

    pluginViewState?.customStateMap?.let { customStateMap.putAll(it) }
    pluginViewState?.offerCustomStateMap?.let { offerCustomStateMap.putAll(it) }

    if (pluginViewState?.isCompleted == true) {
        getRoktEventListeners().forEach {
            it.onEvent(RoktEvent.PlacementCompleted(pluginId))
        }
        sendUnload()
        setEffect(LoadLayoutExperienceClosePlacement)
    } else {
        emitCurrentViewState()
    }
}
