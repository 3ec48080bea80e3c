/*
 * Translates the activity's `AddressBookFragmentEvent` values into `FragmentEvent`s. Each is
 * published once-wrapped on `fragmentEventData` for the fragment to observe.
 */
package com.renvalio.addressbook.ui.addressbook.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renvalio.addressbook.ui.common.FragmentEvent
import com.renvalio.utilities.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import event.AddressBookFragmentEvent
import javax.inject.Inject

/** The address book activity's events, handed on to its fragment. */
@HiltViewModel
class AddressBookViewModel @Inject constructor() : ViewModel() {
    private val _fragmentEventData = MutableLiveData<SingleLiveEvent<out FragmentEvent>>()
    val fragmentEventData: LiveData<SingleLiveEvent<out FragmentEvent>> = _fragmentEventData

    fun sendFragmentEvent(event: AddressBookFragmentEvent) {
        // The `when` is exhaustive, so every new `AddressBookFragmentEvent` value needs a mapping
        // here before this compiles. `Refresh` becomes a refetch of the address list.
        _fragmentEventData.value = SingleLiveEvent(
            when (event) {
                AddressBookFragmentEvent.BackPressed -> FragmentEvent.Back
                AddressBookFragmentEvent.Refresh -> FragmentEvent.FetchAddresses
            },
        )
    }
}
