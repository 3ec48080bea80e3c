package addressform

import com.renvalio.navigation.destinations.addressbook.AddressDestination
import geocoding.GeocodingResponse

/** What became of the address: handed back to the screen that opened the form. */
sealed class AddressResult {
    data class Added(val address: AddressDestination.Address, val shouldOpenMap: Boolean, val geocodingResponse: GeocodingResponse?) : AddressResult()
    data class Updated(val address: AddressDestination.Address, val shouldOpenMap: Boolean, val geocodingResponse: GeocodingResponse?) : AddressResult()
    data object Deleted : AddressResult()
}
