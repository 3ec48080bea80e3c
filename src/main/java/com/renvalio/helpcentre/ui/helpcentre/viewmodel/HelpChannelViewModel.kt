/*
 * Holds the channel names for the current order in a StateFlow that starts empty. Nothing loads
 * until onOrderChange is called, and each call replaces the list.
 */
package com.renvalio.helpcentre.ui.helpcentre.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.helpcentre.api.service.OneHelpApi
import dagger.hilt.android.lifecycle.HiltViewModel
import e20.HelpCentreConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import orderhistory.HelpOrder
import javax.inject.Inject

/** The support channels the help service offers for the order asked about; none before an order is known. */
@HiltViewModel
internal class HelpChannelViewModel @Inject constructor(
    private val oneHelpApi: OneHelpApi,
    private val configuration: HelpCentreConfiguration,
) : ViewModel() {
    private val _helpChannelUiState = MutableStateFlow<List<String>>(emptyList())
    val helpChannelUiState: StateFlow<List<String>> = _helpChannelUiState

    /**
     * Each call launches a new request without cancelling an earlier one, so when calls overlap,
     * whichever finishes last sets the value. A failure sets an empty list, which also clears the
     * channels of an earlier order.
     */
    fun onOrderChange(order: HelpOrder) {
        viewModelScope.launch {
            _helpChannelUiState.value = runCatching { oneHelpApi.getHelpChannels(configuration.tenant, order.orderId()).channels }
                .getOrDefault(emptyList())
        }
    }
}
