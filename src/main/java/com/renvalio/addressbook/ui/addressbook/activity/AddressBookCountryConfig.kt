package com.renvalio.addressbook.ui.addressbook.activity

import android.content.Intent
import event.AddressBookFragmentEvent

/** What the address book does with the country's result of the add-address flow ([get] is called with it). */
fun interface AddressBookCountryConfig<T> {
    fun get(): T

    companion object {
        /** Any country: a saved, updated or deleted address reloads the list. */
        internal val Refresh = AddressBookCountryConfig<(Intent?, AddressBookActivity, AddressBookViewModel) -> Unit> {
            { _, _, viewModel -> viewModel.sendFragmentEvent(AddressBookFragmentEvent.Refresh) }
        }
    }
}
