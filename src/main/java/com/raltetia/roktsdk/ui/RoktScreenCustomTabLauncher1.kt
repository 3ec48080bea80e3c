/*
 * Forwards a custom-tab support answer to the view model as a CustomTabResult event, one per call.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent

internal class RoktScreenCustomTabLauncher1(
    private val viewModel: RoktViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        viewModel.setEvent(UiEvent.CustomTabResult(it))
    }
}
