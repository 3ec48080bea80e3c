/*
 * Wraps FullNameValidator in the use-case base so a name can be checked through the Result
 * interface. The only return is a Success carrying the validator's Validation, whether the name
 * passes or not.
 */
package com.telvinor.android.core.checkout.form.personaldetails.usecases

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.core.checkout.form.personaldetails.model.FullName
import com.telvinor.android.core.checkout.form.personaldetails.validator.FullNameValidator
import com.telvinor.android.util.Result

import javax.inject.Inject

class IsValidFullName @Inject constructor(private val fullNameValidator: FullNameValidator) :
    ResultUseCase<FullName, FullNameValidator.Validation>() {

    override suspend fun execute(params: FullName): Result<FullNameValidator.Validation> {
        return Result.Success(fullNameValidator.validate(params))
    }
}
