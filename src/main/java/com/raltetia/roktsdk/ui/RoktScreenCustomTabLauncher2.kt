/*
 * Passes each URL error it receives to the view model unchanged, as a function object.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent

internal class RoktScreenCustomTabLauncher2(
    private val viewModel: RoktViewModel,
) : Function1<UiEvent.UrlError, Unit> {
    override fun invoke(urlError: UiEvent.UrlError) {
        viewModel.setEvent(urlError)
    }
}
