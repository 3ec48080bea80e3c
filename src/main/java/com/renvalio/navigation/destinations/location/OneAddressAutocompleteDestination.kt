package com.renvalio.navigation.destinations.location

import android.content.Context
import android.content.Intent
import com.renvalio.navigation.destinations.addressbook.AddressDestination
import navigation.IntentDestination

/** The address search ("one-address-autocomplete"); it answers with the address picked. */
data class OneAddressAutocompleteDestination(private val params: AddressAutocompleteParams) :
    IntentDestination(destination = "one-address-autocomplete") {

    /** The screen it is opened from, and the address it starts with. */
    data class AddressAutocompleteParams(val screenName: String, val initialAddress: AddressDestination.Address? = null)

    override fun populateIntent(context: Context, intent: Intent) {
        intent.putExtra("screen", params.screenName)
    }
}
