/*
 * Checks that the city field of a delivery address is filled in, returning VALID or ERROR_EMPTY;
 * each result carries an OK or ERROR type for the checkout form through DeliveryAddressValidation.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.validator

import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddressValidation
import com.telvinor.android.core.checkout.form.usecase.CheckoutFormValidation
import com.telvinor.android.domain.checkoutform.deliveryaddress.City
import javax.inject.Inject

class CityValidator @Inject constructor() {

    fun validate(
        city: City,
    ): Validation =
        when {
            // Whitespace-only text such as "  " counts as empty.
            city.text.isNotBlank() -> Validation.VALID
            else -> Validation.ERROR_EMPTY
        }

    enum class Validation(override val type: CheckoutFormValidation.Type) : DeliveryAddressValidation {
        VALID(CheckoutFormValidation.Type.OK),

        ERROR_EMPTY(CheckoutFormValidation.Type.ERROR)
    }
}
