/*
 * Fetches loyalty points info for the current user as a Result. It reads the country from
 * ConfigRepository, the user from UserRepository and the language from LanguageRepository, builds
 * one request from them and sends it to LoyaltyPointsRepository. A successful body becomes
 * Result.Success and anything else becomes Result.Error.
 */
package com.telvinor.android.core.sidebar.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.domain.config.model.LoyaltyShopVersion
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepository
import com.telvinor.android.repositories.loyaltypoints.model.LoyaltyPointsRequestParameters
import com.telvinor.android.repositories.loyaltypoints.model.LoyaltyPointsResult
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetLoyaltyPointsInfo @Inject constructor(
    val configRepository: ConfigRepository,
    private val languageRepository: LanguageRepository,
    private val loyaltyPointsRepository: LoyaltyPointsRepository,
    private val userRepository: UserRepository
) : NoParamsResultUseCase<LoyaltyPointsResult>() {

    override suspend fun execute(): Result<LoyaltyPointsResult> {
        // Without a country no request is made, and the error is identical to the one returned for
        // a country without a loyalty shop.
        val country = configRepository.country ?: return Result.Error(
            message = "Loyalty points does not exist",
            RequestError(1, "Could not fetch loyalty points")
        )

        if (country.loyaltyShopVersion == LoyaltyShopVersion.NO_LOYALTY_SHOP) {
            return Result.Error(
                message = "Loyalty points does not exist",
                RequestError(1, "Could not fetch loyalty points")
            )
        }

        val loggedUser = userRepository.user

        val params = LoyaltyPointsRequestParameters(
            customerId = if (loggedUser.isLoggedIn) {
                loggedUser.usernameOrEmail
            } else {
                null
            },
            token = loggedUser.token,
            country = country,
            language = languageRepository.currentLanguage
        )

        val result = loyaltyPointsRepository.get(params)

        // The return inside let exits execute directly. A null successBody yields an error
        // carrying the repository's requestError rather than a fixed one.
        return result.successBody?.let {
            return Result.Success(it)
        } ?: return Result.Error(
            message = "Loyalty points result is not valid",
            result.requestError
        )
    }
}
