/*
 * Reports whether a restaurant is open at the server's current time for the current order mode.
 * execute fetches the server time for the configured country and then the restaurant by id and
 * current language. It returns the negation of the restaurant's isClosed check. A missing response
 * or restaurant yields Result.Error rather than false, so callers can tell a failed lookup from a
 * closed restaurant.
 */
package com.telvinor.android.core.checkout.overview

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.restaurant.datasources.RestaurantResponse
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class IsRestaurantOpen @Inject constructor(
    val serverTimeRepository: ServerTimeRepository,
    val configRepository: ConfigRepository,
    val restaurantRepository: RestaurantRepository,
    val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl
) : ResultUseCase<IsRestaurantOpen.Parameters, Boolean>() {
    override suspend fun execute(params: Parameters): Result<Boolean> {
        // Server time is used rather than the device clock.
        val serverTime = serverTimeRepository.getServerTime(configRepository.getCountry())
        val parameters = RestaurantParameters(params.restaurantId, configRepository.getCurrentLanguage())
        val cachePolicy = CachePolicy(CachePolicy.Type.ALWAYS)
        val result = restaurantRepository.get(parameters, cachePolicy)
        val restaurant = (result.successBody as RestaurantResponse?)?.restaurant
            ?: return Result.Error("Failed to get an restaurant instance by Id")

        // The order mode is passed along, so the closed check is made for the current mode.
        return Result.Success(!restaurant.isClosed(serverTime, orderModeAndOrderFlowRepository.getOrderMode()))
    }

    data class Parameters(val restaurantId: String)
}
