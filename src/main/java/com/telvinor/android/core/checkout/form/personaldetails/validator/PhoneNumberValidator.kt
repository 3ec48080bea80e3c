/*
 * Checks the phone number field for content only, so digits, length and format are never examined.
 */
package com.telvinor.android.core.checkout.form.personaldetails.validator

import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetailsValidation
import com.telvinor.android.core.checkout.form.personaldetails.model.PhoneNumber
import com.telvinor.android.core.checkout.form.usecase.CheckoutFormValidation
import javax.inject.Inject

class PhoneNumberValidator @Inject constructor() {

    /**
     * "abc" is VALID; only empty or whitespace-only text gives ERROR_EMPTY.
     */
    fun validate(phoneNumber: PhoneNumber): Validation =
        if (phoneNumber.text.isBlank()) Validation.ERROR_EMPTY else Validation.VALID

    enum class Validation(override val type: CheckoutFormValidation.Type) : PersonalDetailsValidation {
        VALID(CheckoutFormValidation.Type.OK),

        ERROR_EMPTY(CheckoutFormValidation.Type.ERROR),
    }
}
