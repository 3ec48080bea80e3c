/*
 * Events the address book sends to its activity: return a picked address with its action, open an
 * address, open a new one, or report that none is selectable.
 */
package com.renvalio.addressbook.ui.common

import com.renvalio.consumer.api.repository.model.ConsumerAddress
import com.renvalio.navigation.destinations.addressbook.AddressDestination

/** What the address book asks its activity to do. */
sealed class UiEvent {
    data class ReturnSelectedAddress(val address: ConsumerAddress, val action: AddressDestination.Action) : UiEvent()
    data class NavigateToAddress(val address: ConsumerAddress) : UiEvent()
    data object NavigateToNewAddress : UiEvent()
    /**
     * The address is nullable, so this event can carry no address at all.
     */
    data class NoSelectableAddress(val address: ConsumerAddress?) : UiEvent()
}
