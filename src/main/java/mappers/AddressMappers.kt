/*
 * Converts screen addresses to the dispatcher's short model and back to the repository model; a
 * round trip keeps only id, name, two lines, city, zip code and area.
 */
package mappers

import com.renvalio.dispatcher.model.ConsumerAddress
import com.renvalio.navigation.destinations.addressbook.AddressDestination
import com.renvalio.consumer.api.repository.model.ConsumerAddress as RepositoryConsumerAddress

/**
 * The arguments are positional, so their order must match the dispatcher constructor's parameters.
 */
fun AddressDestination.Address.toDispatcherAddress() =
    ConsumerAddress(addressId, addressName, line1, line2, city, zipCode, area)

fun ConsumerAddress.toRepositoryAddress() = RepositoryConsumerAddress(
    addressId = addressId, addressName = addressName, line1 = line1, line2 = line2, line3 = null, line4 = null,
    city = city, zipCode = zipCode, entrance = null, floor = null, door = null, companyName = null, block = null,
    flatNumber = null, intercom = null, apartmentName = null, accessCode = null, taxNumber = null, isDefault = null, area = area,
)
