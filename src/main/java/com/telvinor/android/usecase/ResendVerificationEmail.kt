/*
 * Resends the account verification email for an address. It reads the country and current language
 * from the config repository, builds a request parameter from them and the address, sends it
 * through the resend repository, and turns the response into a Result. A missing country stops the
 * call before any request is made.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.verifyaccount.model.ResendVerificationEmailData
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.verifyaccount.ResendVerificationEmailRepository
import com.telvinor.android.repositories.verifyaccount.mapper.ResendVerificationEmailMapper
import com.telvinor.android.repositories.verifyaccount.model.ResendVerificationEmailRequestParameter
import com.telvinor.android.util.Result
import javax.inject.Inject

class ResendVerificationEmail @Inject constructor(
    private val resendVerificationEmailRepository: ResendVerificationEmailRepository,
    private val configRepository: ConfigRepository,
    private val mapper: ResendVerificationEmailMapper
) : ResultUseCase<String, ResendVerificationEmailData>() {

    override suspend fun execute(emailAddress: String): Result<ResendVerificationEmailData> {
        // If getCountry returns null, the method returns an Error with RequestError code 1 and
        // never reaches the repository.
        val country = configRepository.getCountry()
            ?: return Result.Error("Could not fetch country", RequestError(1, "Could not fetch country"))
        val params = createVerifyAccountParameters(emailAddress, country, configRepository.getCurrentLanguage().iso)

        val response = resendVerificationEmailRepository.resendVerificationEmail(params)

        return when (response.isSuccessful) {
            true -> {
                // On success, a null body and a null from mapToDomain both fall through to the
                // elvis branch, giving Error "Cannot map data to domain" with the response's
                // requestError.
                response.successBody?.let { mapper.mapToDomain(it) }?.let { domainModel ->
                    Result.Success(domainModel)
                } ?: Result.Error("Cannot map data to domain", response.requestError)
            }
            else -> Result.Error(response.requestError.toString(), response.requestError)
        }
    }

    /**
     * The argument order matches the constructor: address, country, then language iso.
     */
    private fun createVerifyAccountParameters(params: String, country: Country, iso: String) =
        ResendVerificationEmailRequestParameter(params, country, iso)
}
