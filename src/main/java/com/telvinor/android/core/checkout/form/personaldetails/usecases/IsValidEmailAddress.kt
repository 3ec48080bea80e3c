/*
 * Wraps EmailAddressValidator in the use-case base so an email can be checked through the same
 * Result interface as the other steps. The only return is a Success holding the validator's
 * Validation, not an Error.
 */
package com.telvinor.android.core.checkout.form.personaldetails.usecases

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.core.checkout.form.personaldetails.model.EmailAddress
import com.telvinor.android.core.checkout.form.personaldetails.validator.EmailAddressValidator
import com.telvinor.android.util.Result

import javax.inject.Inject

class IsValidEmailAddress @Inject constructor(private val emailAddressValidator: EmailAddressValidator) :
    ResultUseCase<EmailAddress, EmailAddressValidator.Validation>() {

    override suspend fun execute(params: EmailAddress): Result<EmailAddressValidator.Validation> {
        return Result.Success(emailAddressValidator.validate(params))
    }
}
