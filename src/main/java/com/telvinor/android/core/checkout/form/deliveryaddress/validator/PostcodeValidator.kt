/*
 * Checks a postcode against one of three rule sets chosen by the country's configuration: present
 * and matching the strict regex, accepted as is for polygon-only countries, or also mapped to a
 * delivery area and checked against the selected location and restaurant.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.validator

import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddressValidation
import com.telvinor.android.core.checkout.form.usecase.CheckoutFormValidation
import com.telvinor.android.domain.checkoutform.deliveryaddress.Postcode
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.isPolygonOnly
import com.telvinor.android.repositories.config.country.isPolygonWithPostcode
import com.telvinor.android.repositories.restaurant.model.Restaurant
import javax.inject.Inject

class PostcodeValidator @Inject constructor() {

    fun validate(
        postcode: Postcode,
        country: Country,
        restaurant: Restaurant? = null,
        selectedLocation: SelectedLocation? = null,
    ): Validation =
        if (country.isPolygonWithPostcode) {
            when {
                postcode.text.isBlank() -> Validation.ERROR_EMPTY
                !country.strictPostcodeRegex.matches(input = postcode.text) -> Validation.ERROR_INVALID_FORMAT
                else -> Validation.VALID
            }
        } else if (country.isPolygonOnly) {
            // No check at all here, so even a blank postcode is VALID.
            Validation.VALID
        } else {
            // Computed before the blank and format checks, so the lookup also runs on blank or
            // malformed text.
            val postcodeDeliveryAreaId = country.postcodeToDeliveryAreaId(postcode.text)
            // A Subarea is compared through its parent area, so a postcode in the parent area
            // matches a subarea selection.
            val selectedDeliveryAreaId = when (selectedLocation) {
                null -> null
                is SelectedLocation.Subarea -> selectedLocation.parentDeliveryAreaId
                else -> selectedLocation.deliveryAreaId
            }
            val deliveryDetails =
                restaurant?.getDeliveryDetails(
                    SelectedLocation.Postcode(
                        postcodeDeliveryAreaId,
                    ),
                )
            when {
                postcode.text.isBlank() -> Validation.ERROR_EMPTY
                !country.strictPostcodeRegex.matches(input = postcode.text) -> Validation.ERROR_INVALID_FORMAT
                // A postcode in the same area as the selected location is VALID without consulting
                // the restaurant.
                selectedLocation != null && postcodeDeliveryAreaId == selectedDeliveryAreaId -> Validation.VALID
                // No restaurant means no area check; with one, a postcode whose area it has no
                // delivery details for is rejected.
                restaurant != null && deliveryDetails == null -> Validation.ERROR_OUTSIDE_DELIVERY_AREA
                else -> Validation.VALID
            }
        }

    enum class Validation(override val type: CheckoutFormValidation.Type) : DeliveryAddressValidation {
        VALID(CheckoutFormValidation.Type.OK),

        ERROR_EMPTY(CheckoutFormValidation.Type.ERROR),

        ERROR_OUTSIDE_DELIVERY_AREA(CheckoutFormValidation.Type.ERROR),

        ERROR_INVALID_FORMAT(CheckoutFormValidation.Type.ERROR),
    }
}
