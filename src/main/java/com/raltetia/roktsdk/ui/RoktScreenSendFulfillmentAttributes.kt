/*
 * Passes the given fulfillment attribute map unchanged to the view model as UiEvent.Attributes.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent

internal fun sendFulfillmentAttributes(
    viewModel: RoktViewModel,
    fulfillmentAttributes: Map<String, String>,
) {
    viewModel.setEvent(
        UiEvent.Attributes(fulfillmentAttributes),
    )
}
