/*
 * Wraps PhoneNumberValidator in the use-case base so a phone number can be checked through the
 * Result interface. The only return is a Success holding the validator's Validation, even for an
 * invalid number.
 */
package com.telvinor.android.core.checkout.form.personaldetails.usecases

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.core.checkout.form.personaldetails.model.PhoneNumber
import com.telvinor.android.core.checkout.form.personaldetails.validator.PhoneNumberValidator
import com.telvinor.android.util.Result

import javax.inject.Inject

class IsValidPhoneNumber @Inject constructor(private val phoneNumberValidator: PhoneNumberValidator) :
    ResultUseCase<PhoneNumber, PhoneNumberValidator.Validation>() {

    override suspend fun execute(params: PhoneNumber): Result<PhoneNumberValidator.Validation> {
        return Result.Success(phoneNumberValidator.validate(params))
    }
}
