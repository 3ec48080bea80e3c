package com.telvinor.android.checkout.overview

import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddressValidation
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetailsValidation
import com.telvinor.android.core.checkout.form.usecase.isValid

/**
 * A default instance never passes isValid, because orderTimeValidation starts false.
 */
data class CheckoutValidationState(
    val personalDetailsValidation: List<PersonalDetailsValidation> = listOf(),
    val deliveryAddressValidation: List<DeliveryAddressValidation> = listOf(),
    val orderTimeValidation: Boolean = false,
) {
    enum class ValidationScope {
        PERSONAL_DETAILS,
        DELIVERY_ADDRESS,
        ORDER_TIME,
        ALL,
    }

    /**
     * This ignores orderTimeValidation, so the form can pass while the chosen time is invalid.
     */
    fun isFormValid(): Boolean {
        return personalDetailsValidation.isValid() && deliveryAddressValidation.isValid()
    }

    fun isValid(): Boolean {
        return personalDetailsValidation.isValid() && deliveryAddressValidation.isValid() && orderTimeValidation
    }
}
