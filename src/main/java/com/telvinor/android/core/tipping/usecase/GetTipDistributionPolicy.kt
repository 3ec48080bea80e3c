/*
 * Resolves a TipDistributionPolicy along one of two routes, chosen by the Parameters subtype. An
 * order id reads the order details, using the current user, client id and country. A restaurant id
 * reads the restaurant, using the current language. Both responses pass through the result helper,
 * and the whole call sits inside try, so every failure reaches the caller as a Result.Error.
 */
package com.telvinor.android.core.tipping.usecase

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** Who hands the tip to the courier: as a placed order's details give it, or as its restaurant's data does. */
class GetTipDistributionPolicy @Inject constructor(
    private val languageRepository: LanguageRepositoryImpl,
    private val restaurantRepository: RestaurantRepository,
    private val userRepository: UserRepository,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val countryRepository: CountryRepositoryImpl
) {
    /**
     * The try also covers the repository property reads, such as the country and the user, so an
     * exception thrown while building the parameters becomes Result.Error(e) as well.
     */
    suspend fun execute(parameters: Parameters): Result<TipDistributionPolicy> = try {
        // The when needs no else because Parameters is sealed, so a new subtype will not compile
        // until it is handled here.
        when (parameters) {
            is Parameters.OrderBased -> orderDetailsRepository.get(
                OrderDetailsRequestParameters(userRepository.user, parameters.orderId, clientIdsRepository.clientId, countryRepository.country),
                CachePolicy()
            ).result { it.tipDistributionPolicy }
            is Parameters.RestaurantBased -> restaurantRepository.get(
                RestaurantParameters(parameters.restaurantId, languageRepository.getCurrentLanguage())
            ).result { it.restaurant.tipDistributionPolicy }
        }
    } catch (e: Exception) {
        Result.Error(e)
    }

    /**
     * Success needs both a successful status and a non-null body, and only then is the extractor
     * lambda applied. Otherwise the request error's message is used, or a fallback text that
     * includes the status code, for example "tip distribution policy not available (404)".
     */
    private fun <T> RequestResponse<T>.result(policy: (T) -> TipDistributionPolicy): Result<TipDistributionPolicy> =
        successBody?.takeIf { isSuccessful }?.let { Result.Success(policy(it)) }
            ?: Result.Error(requestError?.message ?: "tip distribution policy not available ($statusCode)")

    sealed class Parameters {
        data class OrderBased(val orderId: String) : Parameters()
        data class RestaurantBased(val restaurantId: String) : Parameters()
    }
}
