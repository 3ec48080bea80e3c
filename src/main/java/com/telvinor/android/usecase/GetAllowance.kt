/*
 * Requests the allowance overview for the current user, current country and client id, then maps
 * the raw response to a domain model. A request error and a mapping failure each become a
 * different Result.Error.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.allowance.AllowanceParameters
import com.telvinor.android.repositories.allowance.result.AllowanceOverviewItemsDomainModel
import com.telvinor.android.repositories.allowance.result.AllowanceOverviewMapper
import com.telvinor.android.repositories.allowance.result.AllowanceRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.util.Result

import javax.inject.Inject

class GetAllowance @Inject constructor(
    private val allowanceRepository: AllowanceRepository,
    private val userRepository: UserRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val countryRepository: CountryRepository,
    private val mapper: AllowanceOverviewMapper,
) : ResultUseCase<String, AllowanceOverviewItemsDomainModel>() {

    override suspend fun execute(params: String): Result<AllowanceOverviewItemsDomainModel> {
        val requestParameter = AllowanceParameters(
            user = userRepository.user,
            country = countryRepository.currentCountry,
            clientId = clientIdsRepository.clientId,
        )
        val result = allowanceRepository.requestAllowance(
            requestParameter,
        )
        // Both checks must hold: a response marked successful but without a body goes to the error
        // branch.
        return if (result.isSuccessful && result.successBody != null) {
            // The mapper can return null, so a present body still does not guarantee success.
            val domainModel = result.successBody?.let { mapper.mapToDomain(it) }
            domainModel?.let {
                Result.Success(it)
            } ?: kotlin.run {
                // A mapping failure is wrapped in a RequestError with code 0, so callers see it as
                // a request error.
                Result.Error(
                    message = "Cannot map data to domain",
                    throwable = RequestError(0, "Cannot map data to domain"),
                )
            }
        } else {
            // The message is the text form of the request error, so it follows whatever
            // RequestError's toString produces.
            Result.Error(
                message = result.requestError.toString(),
                throwable = result.requestError,
            )
        }
    }
}
