/*
 * Reads the selected country, requests its tip payment methods by internal country code, and maps
 * the response with the mapper. A failure to read the country returns early as an error, before
 * any request is made.
 */
package com.telvinor.android.core.tipping.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.core.tipping.mapper.TippingPaymentMethodMapper
import com.telvinor.android.core.tipping.model.TippingPaymentMethod
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl
import com.telvinor.android.repositories.tipping.TippingPaymentRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The payment methods a tip can be paid with in the selected country. */
class GetTippingPaymentMethods @Inject constructor(
    private val countryRepository: CountryRepositoryImpl,
    private val tippingPaymentRepository: TippingPaymentRepository,
    private val tippingPaymentMethodMapper: TippingPaymentMethodMapper
) : NoParamsResultUseCase<List<TippingPaymentMethod>>() {

    override suspend fun execute(): Result<List<TippingPaymentMethod>> {
        // The country getter can throw, for example when no country is set; the exception becomes
        // the error result instead of escaping.
        val country = try {
            countryRepository.country
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val response = tippingPaymentRepository.getPaymentMethods(country.countryInternalCode)
        val methods = response.successBody
        // Success needs both a successful status and a non-null body. Otherwise the message is the
        // request error's, or a fallback text that includes the status code.
        return if (response.isSuccessful && methods != null) Result.Success(tippingPaymentMethodMapper.map(methods))
        else Result.Error(response.requestError?.message ?: "tipping payment methods not available (${response.statusCode})")
    }
}
