/*
 * Builds the list of order time labels a customer can choose for one restaurant. It reads the
 * server time for the configured country, loads the restaurant with an ALWAYS cache policy and
 * gets the current order mode. It fails if the restaurant cannot be loaded or is closed. Otherwise
 * it returns "ASAP" first when the restaurant is open now, followed by the keys of the possible
 * order times map in that map's iteration order.
 */
package com.telvinor.android.core.checkout.ordertime

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetAvailableTimesForOrder @Inject constructor(
        val serverTimeRepository: ServerTimeRepository,
        val configRepository: ConfigRepository,
        val restaurantRepository: RestaurantRepository,
        val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl

) : ResultUseCase<GetAvailableTimesForOrder.Params, List<String>>() {

    override suspend fun execute(params: Params): Result<List<String>> {
        // This one server time value feeds the closed check, the possible times and the open
        // check, so all three judge the same moment.
        val serverTime = serverTimeRepository.getServerTime((configRepository.country))
        val response = restaurantRepository.get(RestaurantParameters(params.restaurantId, configRepository.currentLanguage), CachePolicy(CachePolicy.Type.ALWAYS))
        val restaurant = response.successBody?.restaurant
                ?: return Result.Error("Failed to get an restaurant instance by Id")

        val orderMode = orderModeAndOrderFlowRepository.getOrderMode()

        // A closed restaurant gives an error rather than an empty success, and this happens before
        // any times are computed.
        if (restaurant.isClosed(serverTime, orderMode)) {
            return Result.Error("Restaurant is closed")
        }

        val result = mutableListOf<String>()
        val possibleOrderTimes = restaurant.getPossibleOrderTimes(serverTime, orderMode)

        // "ASAP" is added only when the restaurant is open right now, so it comes before every
        // scheduled key.
        if (restaurant.isOpen(serverTime, orderMode)) {
            result.add("ASAP")
        }

        result.addAll(possibleOrderTimes.keys)

        // If the restaurant is not open and the map has no keys, the result is still ["ASAP"], so
        // a success is never an empty list.
        if (result.isEmpty()) {
            result.add("ASAP")
        }

        return Result.Success(result)
    }

    class Params(val restaurantId: String)
}
