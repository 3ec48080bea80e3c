package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent

/**
 * Each call sends one UiEvent.FirstUserInteraction to the view model.
 */
internal fun setInteractedEvent(viewModel: RoktViewModel) = viewModel.setEvent(UiEvent.FirstUserInteraction)
