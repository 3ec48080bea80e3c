/*
 * Checks the full name field for content only. There is no rule on length or characters.
 */
package com.telvinor.android.core.checkout.form.personaldetails.validator

import com.telvinor.android.core.checkout.form.personaldetails.model.FullName
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetailsValidation
import com.telvinor.android.core.checkout.form.usecase.CheckoutFormValidation
import javax.inject.Inject

class FullNameValidator @Inject constructor() {

    /**
     * "  " gives ERROR_EMPTY; any text with a non-blank character, even "x", is VALID.
     */
    fun validate(fullName: FullName): Validation =
        if (fullName.text.isBlank()) Validation.ERROR_EMPTY else Validation.VALID

    enum class Validation(override val type: CheckoutFormValidation.Type) : PersonalDetailsValidation {
        VALID(CheckoutFormValidation.Type.OK),

        ERROR_EMPTY(CheckoutFormValidation.Type.ERROR),
    }
}
