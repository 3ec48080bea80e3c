/*
 * Loads the consumer's addresses on creation, and again whenever `fetchAddresses` is called. The
 * result is exposed as `Loading`, `Loaded` or `Error` on `uiStateData`. User actions become
 * `UiEvent`s on `activityEventData` for the activity to carry out. `params` is the map
 * `AddressError.mapIntent` builds: whether a pick is requested, and an optional postcode filter.
 */
package com.renvalio.addressbook.ui.addressbook.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.addressbook.ui.common.AddressError
import com.renvalio.addressbook.ui.common.UiEvent
import com.renvalio.consumer.api.repository.model.ConsumerAddress
import com.renvalio.consumer.api.service.IntlConsumerKongService
import com.renvalio.navigation.destinations.addressbook.AddressDestination
import com.renvalio.utilities.livedata.SingleLiveEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import mapper.AddressMapper
import retrofit2.Retrofit

/**
 * The consumer's saved addresses (those in the asked postcode, if one is given). Picking one returns
 * it when the caller asked for a selection, else opens it for editing.
 */
@HiltViewModel(assistedFactory = AddressBookFragmentViewModel.Factory::class)
class AddressBookFragmentViewModel @AssistedInject constructor(
    @Assisted private val params: Map<String, Any?>,
    retrofit: Retrofit,
) : ViewModel() {

    sealed class UiState {
        data object Loading : UiState()
        data class Loaded(val addresses: List<ConsumerAddress>) : UiState()
        data object Error : UiState()
    }

    @AssistedFactory
    interface Factory {
        fun create(params: Map<String, Any?>): AddressBookFragmentViewModel
    }

    private val service = retrofit.create(IntlConsumerKongService::class.java)
    /**
     * Read on every call, and only a Boolean `true` counts. A missing key or any other value means
     * not selectable.
     */
    private val isSelectable get() = params[AddressError.KEY_SELECTABLE] == true

    private val _uiStateData = MutableLiveData<UiState>(UiState.Loading)
    val uiStateData: LiveData<UiState> = _uiStateData

    private val _activityEventData = MutableLiveData<SingleLiveEvent<out UiEvent>>()
    val activityEventData: LiveData<SingleLiveEvent<out UiEvent>> = _activityEventData

    init {
        fetchAddresses()
    }

    fun fetchAddresses() {
        // Set synchronously before the request, so a refresh hides the old list or error at once.
        _uiStateData.value = UiState.Loading
        viewModelScope.launch {
            // A null postcode asks for all addresses. A non-String value fails the cast inside
            // `runCatching` and shows `Error`, like any service failure.
            _uiStateData.value = runCatching { service.getAddresses(params[AddressError.KEY_ZIP_CODE] as String?) }
                .fold({ response -> UiState.Loaded(response.addresses.map(AddressMapper::map)) }, { UiState.Error })
        }
    }

    fun onEditAddress(address: ConsumerAddress) = send(UiEvent.NavigateToAddress(address))

    fun goToNewAddress() = send(UiEvent.NavigateToNewAddress)

    /**
     * For example, with `isSelectable` true the address is returned with the `SELECT` action.
     * Otherwise a tap behaves like `onEditAddress`.
     */
    fun addressSelected(address: ConsumerAddress) =
        send(if (isSelectable) UiEvent.ReturnSelectedAddress(address, AddressDestination.Action.SELECT) else UiEvent.NavigateToAddress(address))

    /** Leaving without a pick hands back the default address, if there is one, as not selected. */
    fun onBackPressed() {
        // While `Loading` or `Error`, the list is empty, so `NoSelectableAddress` carries null. If
        // several addresses were flagged default, the first one is sent.
        val addresses = (uiStateData.value as? UiState.Loaded)?.addresses.orEmpty()
        send(UiEvent.NoSelectableAddress(addresses.firstOrNull { it.isDefault == true }))
    }

    private fun send(event: UiEvent) {
        _activityEventData.value = SingleLiveEvent(event)
    }
}
