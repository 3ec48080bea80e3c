package com.telvinor.android.checkout.overview

import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddressValidation
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetailsValidation
import com.telvinor.android.core.checkout.form.usecase.isValid

/**
 * A default instance never passes isValid, because orderTimeIsValid starts false.
 */
data class CheckoutValidationState(
    val personalDetailsIsValid: List<PersonalDetailsValidation> = listOf(),
    val deliveryAddressIsValid: List<DeliveryAddressValidation> = listOf(),
    val orderTimeIsValid: Boolean = false,
) {
    enum class ValidationScope {
        PERSONAL_DETAILS,
        DELIVERY_ADDRESS,
        ORDER_TIME,
        ALL,
    }

    /**
     * This ignores orderTimeIsValid, so the form can pass while the chosen time is invalid.
     */
    fun isFormValid(): Boolean {
        return personalDetailsIsValid.isValid() && deliveryAddressIsValid.isValid()
    }

    fun isValid(): Boolean {
        return personalDetailsIsValid.isValid() && deliveryAddressIsValid.isValid() && orderTimeIsValid
    }
}
