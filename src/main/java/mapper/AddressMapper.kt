/*
 * Converts addresses field by field between three models; each direction copies only the fields
 * both sides have and sets the rest explicitly.
 */
package mapper

import com.renvalio.consumer.api.repository.model.ConsumerAddress
import com.renvalio.navigation.destinations.addressbook.AddressDestination
import consumermodel.IntlAddress

/** Maps a saved address between the consumer service's form, the app's and the address screen's. */
object AddressMapper {
    /**
     * isDefault, latitude and longitude of the consumer address are not carried into the screen
     * model.
     */
    fun map(address: ConsumerAddress) = AddressDestination.Address(
        addressId = address.addressId, addressName = address.addressName, line1 = address.line1, line2 = address.line2,
        line3 = address.line3, line4 = address.line4, city = address.city, zipCode = address.zipCode,
        entrance = address.entrance, floor = address.floor, door = address.door, companyName = address.companyName,
        block = address.block, flatNumber = address.flatNumber, intercom = address.intercom,
        apartmentName = address.apartmentName, accessCode = address.accessCode, taxNumber = address.taxNumber, area = address.area,
    )

    /**
     * Detail fields that IntlAddress lacks become null, and a null latitude or longitude becomes
     * Double.MAX_VALUE: latitude null and longitude 13.4 give (MAX_VALUE, 13.4).
     */
    fun map(address: IntlAddress) = ConsumerAddress(
        addressId = address.addressId, addressName = address.addressName, line1 = address.line1, line2 = address.line2,
        line3 = null, line4 = null, city = address.city, zipCode = address.zipCode, entrance = null, floor = null, door = null,
        companyName = null, block = null, flatNumber = null, intercom = null, apartmentName = null, accessCode = null,
        taxNumber = null, isDefault = address.isDefault, latitude = address.latitude ?: Double.MAX_VALUE,
        longitude = address.longitude ?: Double.MAX_VALUE, area = null,
    )
}
