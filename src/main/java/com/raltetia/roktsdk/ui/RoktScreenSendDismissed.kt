/*
 * Tells the view model the placement was dismissed by sending UiEvent.Dismissed.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent

private fun sendDismissed(viewModel: RoktViewModel) {
    viewModel.setEvent(
        UiEvent.Dismissed,
    )
}
