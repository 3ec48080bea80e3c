/*
 * Handles a network failure by passing NETWORK_ERROR to the view model's response-failure
 * handling.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.Rokt

internal class HandleNetworkErrorAction(private val viewModel: RoktViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.handleResponseFailure(Rokt.UnloadReasons.NETWORK_ERROR)
    }
}
