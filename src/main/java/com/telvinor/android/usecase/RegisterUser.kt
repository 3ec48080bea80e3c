/*
 * Asks the registration repository to sign up the given name, e-mail and password for the country
 * held in config, and turns the response into a Result. On success the body and the entered e-mail
 * go through the mapper; otherwise the request error or the status code ends up in the message.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.userregistration.UserRegistrationRepositoryImpl
import com.telvinor.android.repositories.userregistration.mapper.UserRegistrationData
import com.telvinor.android.repositories.userregistration.mapper.UserRegistrationMapper
import com.telvinor.android.util.Result
import javax.inject.Inject

/** Creates an account in the selected country; the service refuses an address that has one already. */
class RegisterUser @Inject constructor(
    private val userRegistrationRepository: UserRegistrationRepositoryImpl,
    private val configRepository: ConfigRepository,
    private val mapper: UserRegistrationMapper
) : ResultUseCase<RegisterUser.Params, UserRegistrationData>() {

    data class Params(val name: String, val email: String, val password: String)

    override suspend fun execute(params: Params): Result<UserRegistrationData> {
        /**
         * No request is sent when no country is selected, and the error carries only this fixed
         * text.
         */
        val country = configRepository.getCountry() ?: return Result.Error("No country selected")
        val response = userRegistrationRepository.register(params.name, params.email, params.password, country)
        val result = response.successBody
        /**
         * Success needs both a successful response and a non-null body. In any other case the
         * request error's message is used, or else the status code, e.g. "Registration failed
         * (500)".
         */
        return if (response.isSuccessful && result != null) Result.Success(mapper.mapToDomain(result, params.email))
        else Result.Error(response.requestError?.message ?: "Registration failed (${response.statusCode})", response.requestError)
    }
}
