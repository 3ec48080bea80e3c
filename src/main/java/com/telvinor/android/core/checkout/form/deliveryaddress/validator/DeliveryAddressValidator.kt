/*
 * Runs the street, postcode and city checks on one delivery address and collects their results
 * into a list of DeliveryAddressValidation values. It holds no state; each call passes the
 * country, and optionally the restaurant and selected location, through to the postcode check.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.validator

import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddressValidation
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.restaurant.model.Restaurant
import javax.inject.Inject

class DeliveryAddressValidator @Inject constructor(
    private val streetNameAndHouseNumberValidator: StreetNameAndHouseNumberValidator,
    private val postcodeValidator: PostcodeValidator,
    private val cityValidator: CityValidator,
) {

    /**
     * The list is in street, postcode, city order and has three entries, or two when the address
     * has no postcode, since listOfNotNull drops the skipped postcode result.
     */
    fun validate(
        deliveryAddress: DeliveryAddress,
        country: Country,
        restaurant: Restaurant? = null,
        selectedLocation: SelectedLocation? = null,
    ): List<DeliveryAddressValidation> =
        listOfNotNull(
            streetNameAndHouseNumberValidator.validate(
                streetNameAndHouseNumber = deliveryAddress.streetNameAndHouseNumber,
                countryIso = country.isoCode,
            ),
            deliveryAddress.postcode?.let {
                postcodeValidator.validate(
                    postcode = it,
                    country = country,
                    restaurant = restaurant,
                    selectedLocation = selectedLocation,
                )
            },
            cityValidator.validate(
                city = deliveryAddress.city,
            ),
        )
}
