/*
 * Checks that PersonalDetailsValidator runs its three field validators over name, email and phone.
 * It returns one outcome per field in that order. The result compares equal to a plain list and
 * can be indexed, so changing the order of the validators means changing the expected list and the
 * index used below.
 */
package com.telvinor.android.core.checkout.form

import com.telvinor.android.core.checkout.form.personaldetails.model.EmailAddress
import com.telvinor.android.core.checkout.form.personaldetails.model.FullName
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.model.PhoneNumber
import com.telvinor.android.core.checkout.form.personaldetails.validator.EmailAddressValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.FullNameValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.PersonalDetailsValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.PhoneNumberValidator
import com.telvinor.android.core.checkout.form.usecase.isValid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonalDetailsValidatorTest {
    private val validator = PersonalDetailsValidator(FullNameValidator(), EmailAddressValidator(), PhoneNumberValidator())

    private fun validate(name: String, email: String, phone: String) =
        validator.validate(PersonalDetails(FullName(name), EmailAddress(email), PhoneNumber(phone)))

    @Test
    fun `complete details pass and each missing or malformed field is named`() {
        // The email here has spaces around it and must still count as valid, so the email check
        // must not reject outer whitespace.
        assertTrue(validate("Jan de Vries", " jan@example.nl ", "0612345678").isValid())

        // All three fields fail in one call: a name of only a space counts as empty, and a domain
        // with no dot is a format error. An empty phone is empty, so every entry is an error and
        // none is skipped.
        val result = validate(" ", "jan@example", "")
        assertFalse(result.isValid())
        assertEquals(
            listOf(
                FullNameValidator.Validation.ERROR_EMPTY,
                EmailAddressValidator.Validation.ERROR_INVALID_FORMAT,
                PhoneNumberValidator.Validation.ERROR_EMPTY
            ),
            result
        )
        // Index 1 is the email's slot. An empty email gives ERROR_EMPTY rather than
        // ERROR_INVALID_FORMAT, so emptiness must be reported ahead of the format check.
        assertEquals(EmailAddressValidator.Validation.ERROR_EMPTY, validate("a", "", "1")[1])
    }
}
