/*
 * Checks one email field and returns one of three results. Each result carries OK or ERROR, so
 * lists of results from every personal-details validator can be judged alike.
 */
package com.telvinor.android.core.checkout.form.personaldetails.validator

import android.util.Patterns
import com.telvinor.android.core.checkout.form.personaldetails.model.EmailAddress
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetailsValidation
import com.telvinor.android.core.checkout.form.usecase.CheckoutFormValidation
import javax.inject.Inject

class EmailAddressValidator @Inject constructor() {

    fun validate(emailAddress: EmailAddress): Validation =
        when {
            // The blank check comes first, so text of only whitespace gives ERROR_EMPTY rather
            // than ERROR_INVALID_FORMAT.
            emailAddress.text.isBlank() -> Validation.ERROR_EMPTY
            !Patterns.EMAIL_ADDRESS.matcher(emailAddress.text.trim()).matches() -> Validation.ERROR_INVALID_FORMAT
            else -> Validation.VALID
        }

    enum class Validation(override val type: CheckoutFormValidation.Type) : PersonalDetailsValidation {
        VALID(CheckoutFormValidation.Type.OK),

        ERROR_EMPTY(CheckoutFormValidation.Type.ERROR),

        ERROR_INVALID_FORMAT(CheckoutFormValidation.Type.ERROR),
    }
}
