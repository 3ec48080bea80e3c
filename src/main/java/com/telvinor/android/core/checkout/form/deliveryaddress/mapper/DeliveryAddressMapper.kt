package com.telvinor.android.core.checkout.form.deliveryaddress.mapper

import com.telvinor.android.domain.checkoutform.deliveryaddress.City
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.checkoutform.deliveryaddress.Postcode
import com.telvinor.android.domain.checkoutform.deliveryaddress.StreetNameAndHouseNumber
import com.telvinor.android.repositories.addresses.AddressFormatter
import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressData
import javax.inject.Inject

@Suppress("unused") // the graph hands the country's address formatter in
class DeliveryAddressMapper @Inject constructor(private val addressFormatter: AddressFormatter) {

    /**
     * Missing street and city become empty text; a missing postcode stays absent.
     */
    fun toDomainModel(data: DeliveryAddressData) = with(data) {
        DeliveryAddress(
            userAddressId, StreetNameAndHouseNumber(streetNameAndHouseNumber.orEmpty()), postcode?.let(::Postcode),
            City(city.orEmpty()), accessCode, apartmentName, door, entrance, flatNumber, floor, intercom, stock, companyName
        )
    }

    /** The address as it is stored for the country [isoCode] and the delivery area [deliveryAreaId]. */
    fun toDataModel(address: DeliveryAddress, isoCode: String, deliveryAreaId: String) = with(address) {
        DeliveryAddressData(
            isoCode, deliveryAreaId, userAddressId, streetNameAndHouseNumber.text, postcode?.text, city.text,
            accessCode, apartmentName, door, entrance, flatNumber, floor, intercom, stock, companyName
        )
    }
}
