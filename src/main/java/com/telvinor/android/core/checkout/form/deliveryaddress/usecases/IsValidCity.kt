/*
 * Exposes the city validator as a use case. execute itself builds only Success, so a failed check
 * is carried inside the Validation value rather than as Error.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.usecases

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.CityValidator
import com.telvinor.android.domain.checkoutform.deliveryaddress.City
import com.telvinor.android.util.Result

import javax.inject.Inject

class IsValidCity @Inject constructor(private val cityValidator: CityValidator) :
    ResultUseCase<City, CityValidator.Validation>() {
    override suspend fun execute(params: City): Result<CityValidator.Validation> {
        return Result.Success(cityValidator.validate(params))
    }
}
