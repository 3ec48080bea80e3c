package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent

/**
 * A null pluginId sends the regular opened event with the location; otherwise the default event,
 * which has no location.
 */
private fun sendPlacementEvent(
    pluginId: String?,
    viewModel: RoktViewModel,
    location: String?,
    isDarkModeEnabled: Boolean,
) {
    if (pluginId == null) {
        viewModel.setEvent(
            UiEvent.PlacementOpened(
                location = location.orEmpty(),
                isDarkModeEnabled = isDarkModeEnabled,
            ),
        )
    } else {
        viewModel.setEvent(
            UiEvent.DefaultPlacementOpened(
                isDarkModeEnabled = isDarkModeEnabled,
            ),
        )
    }
}
