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
}
