/*
 * Combines the three personal-details checks into one list. Callers such as PrefillCheckoutForm
 * judge that list with isValid.
 */
package com.telvinor.android.core.checkout.form.personaldetails.validator

import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetailsValidation
import javax.inject.Inject

class PersonalDetailsValidator @Inject constructor(
    private val fullNameValidator: FullNameValidator,
    private val emailAddressValidator: EmailAddressValidator,
    private val phoneNumberValidator: PhoneNumberValidator,
) {

    /**
     * Always returns three results in the order name, email, phone. Every check runs, so each
     * field's error is reported even when an earlier one fails.
     */
    fun validate(personalDetails: PersonalDetails): List<PersonalDetailsValidation> =
        listOf(
            fullNameValidator.validate(personalDetails.fullName),
            emailAddressValidator.validate(personalDetails.emailAddress),
            phoneNumberValidator.validate(personalDetails.phoneNumber),
        )
}
