package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent

/**
 * A null pluginId loads the layout at the location; otherwise the plugin's own layout, named by
 * its id.
 */
private fun sendPlacementEvent(
    pluginId: String?,
    viewModel: RoktViewModel,
    location: String?,
    isDarkModeEnabled: Boolean,
) {
    if (pluginId == null) {
        viewModel.setEvent(
            UiEvent.LoadLayout(
                location = location.orEmpty(),
                isDarkModeEnabled = isDarkModeEnabled,
            ),
        )
    } else {
        viewModel.setEvent(
            UiEvent.LoadLayout(
                location = pluginId,
                isDarkModeEnabled = isDarkModeEnabled,
            ),
        )
    }
}
