/*
 * Drives the address form. `init` chooses the state from the configuration: `New` right away, or
 * `Edit` only after reading the saved list to learn whether the address is the default. Saves and
 * deletes go through the consumer service in `viewModelScope`. Each outcome is published once,
 * wrapped in `SingleLiveEvent`, on either the result stream or the error stream. No method waits
 * for `Loading` to end, so callers are expected to act only once a `New` or `Edit` state is shown.
 */
package com.renvalio.addressbook.ui.address.ui.fragment

import addressform.AddressError
import addressform.AddressResult
import addressform.AddressScreenConfiguration
import addressform.DisplayAddress
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.consumer.api.service.IntlConsumerKongService
import com.renvalio.utilities.livedata.SingleLiveEvent
import consumermodel.AddNewAddressRequest
import consumermodel.IntlAddress
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import mapper.AddressMapper
import retrofit2.Retrofit
import tracking.TrackingEvent
import com.renvalio.consumer.api.repository.model.ConsumerAddress as RepositoryConsumerAddress

/**
 * The address form's work: a new address is added to the consumer's saved ones, an opened one is
 * read back (with whether it is the default), updated or deleted; the default address is not deleted.
 */
@HiltViewModel(assistedFactory = AddressViewModel.Factory::class)
class AddressViewModel @AssistedInject constructor(
    @Assisted private val configuration: AddressScreenConfiguration,
    retrofit: Retrofit,
) : ViewModel() {

    /**
     * `Loading` lasts only on the edit path, until the saved list has been read; the new path
     * replaces it synchronously in `init`.
     */
    sealed class UiState {
        data object Loading : UiState()
        /** A new address, or one prefilled from the opener's (not saved yet). */
        data class New(val prefill: RepositoryConsumerAddress?) : UiState()
        /**
         * Holds the saved copy when the read succeeds and the address is found, else the opener's
         * fields with the same id.
         */
        data class Edit(val address: RepositoryConsumerAddress) : UiState()
    }

    @AssistedFactory
    interface Factory {
        fun create(configuration: AddressScreenConfiguration): AddressViewModel
    }

    private val service = retrofit.create(IntlConsumerKongService::class.java)

    private val _uiStateData = MutableLiveData<UiState>(UiState.Loading)
    val uiStateData: LiveData<UiState> = _uiStateData
    private val _addressResultEventData = MutableLiveData<SingleLiveEvent<AddressResult>>()
    val addressResultEventData: LiveData<SingleLiveEvent<AddressResult>> = _addressResultEventData
    private val _errorEventData = MutableLiveData<SingleLiveEvent<AddressError>>()
    val errorEventData: LiveData<SingleLiveEvent<AddressError>> = _errorEventData

    init {
        val address = configuration.address
        val id = address?.addressId
        // A prefilled address stays `New` even if it carries an id. For example, a prefill with id
        // 42 still opens as new, because `isPrefillAddress` wins.
        if (address == null || id == null || configuration.isPrefillAddress) {
            // The id is passed as null so that a later save of the prefill takes the add path, not
            // the update path.
            _uiStateData.value = UiState.New(address?.let { AddressMapper.map(IntlAddress(null, it.addressName, it.line1, it.line2, it.city, it.zipCode)) })
        } else viewModelScope.launch {
            // The saved copy tells whether it is the default; the opener's copy is shown if it cannot be read.
            val saved = runCatching { service.getAddresses(null).addresses.firstOrNull { it.addressId == id } }.getOrNull()
            // Any failure or a missing id in the fetched list falls back to rebuilding from the
            // opener's fields. The form still opens, but without the saved copy's data.
            _uiStateData.value = UiState.Edit(
                saved?.let(AddressMapper::map)
                    ?: AddressMapper.map(IntlAddress(id, address.addressName, address.line1, address.line2, address.city, address.zipCode)),
            )
        }
    }

    /**
     * Tracking happens before the request, so failed saves are tracked too. Text fields are
     * trimmed, and a `line2` of only spaces becomes null.
     */
    fun proceedToSaveAddress(displayAddress: DisplayAddress) {
        track(TrackingEvent.Save)
        val intlAddress = IntlAddress(
            addressId = displayAddress.addressId,
            addressName = displayAddress.addressName.trim(),
            line1 = displayAddress.line1.trim(),
            line2 = displayAddress.line2.trim().ifEmpty { null },
            city = displayAddress.city.trim(),
            zipCode = displayAddress.zipCode.trim(),
            isDefault = displayAddress.isDefault,
        )
        // Any exception from the service call lands in the failure branch and is reported as
        // `SaveFailed`, without details.
        viewModelScope.launch {
            runCatching {
                val id = displayAddress.addressId
                if (id == null) {
                    // Adding returns only the new id. The result is therefore built from the sent
                    // data plus that id.
                    val newId = service.addNewAddress(AddNewAddressRequest(intlAddress)).addressId
                    AddressResult.Added(AddressMapper.map(AddressMapper.map(intlAddress.copy(addressId = newId))), configuration.shouldCheckAccuracy, null)
                } else {
                    // Updating uses the address the service returns, so server-side changes show
                    // in the result.
                    AddressResult.Updated(AddressMapper.map(AddressMapper.map(service.updateAddress(id, intlAddress))), configuration.shouldCheckAccuracy, null)
                }
            }.fold(
                { _addressResultEventData.value = SingleLiveEvent(it) },
                { _errorEventData.value = SingleLiveEvent(AddressError.SaveFailed) },
            )
        }
    }

    fun deleteAddress(address: RepositoryConsumerAddress) {
        // A null `isDefault` counts as not default and may be deleted. The check runs before
        // tracking, so refused deletes are not tracked.
        if (address.isDefault == true) {
            _errorEventData.value = SingleLiveEvent(AddressError.DefaultAddressNotDeletable)
            return
        }
        track(TrackingEvent.Delete)
        viewModelScope.launch {
            // A null id makes `checkNotNull` throw inside `runCatching`, which yields
            // `DeleteFailed` instead of a crash.
            runCatching { service.deleteAddress(checkNotNull(address.addressId)) }.fold(
                { _addressResultEventData.value = SingleLiveEvent(AddressResult.Deleted) },
                { _errorEventData.value = SingleLiveEvent(AddressError.DeleteFailed) },
            )
        }
    }

    /**
     * Only writes a Logcat info line; no analytics tool receives the event.
     */
    fun track(event: TrackingEvent) {
        Log.i("AddressViewModel", "address form: $event")
    }
}
