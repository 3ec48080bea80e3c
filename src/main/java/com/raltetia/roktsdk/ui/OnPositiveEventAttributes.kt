/*
 * Adapts the view model to FulfillmentAttributes by forwarding each sendAttributes map unchanged
 * to RoktViewModel.sendAttributes.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.FulfillmentAttributes

internal class OnPositiveEventAttributes(private val viewModel: RoktViewModel) : FulfillmentAttributes {
    override fun sendAttributes(attributes: Map<String, String>) {
        viewModel.sendAttributes(attributes = attributes)
    }
}
