/*
 * Parcelable location for a menu search: a search type and area id, plus a geo location and an
 * address that may each be null.
 */
package com.renvalio.menu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.renvalio.navigation.destinations.addressbook.AddressDestination.Address
import menudomain.SearchType

@Parcelize
data class LocationInfo(
    val searchType: SearchType,
    val areaId: String,
    val geoLocation: GeoLocationInfo?,
    val address: Address?
) : Parcelable
