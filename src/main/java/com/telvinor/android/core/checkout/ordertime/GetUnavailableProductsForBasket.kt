/*
 * Finds the basket products that cannot be ready at the chosen order time. The time label is
 * resolved to epoch milliseconds through the restaurant's possible order times map. The basket
 * then checks its products against the server time and that ready moment. The results become a set
 * of name and time pairs.
 */
package com.telvinor.android.core.checkout.ordertime

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.util.Result
import java.util.Calendar
import javax.inject.Inject

class GetUnavailableProductsForBasket @Inject constructor(
        val serverTimeRepository: ServerTimeRepository,
        val configRepository: ConfigRepository,
        val restaurantRepository: RestaurantRepository,
        val basketRepository: BasketRepository,
        val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl
) : ResultUseCase<GetUnavailableProductsForBasket.Parameters, Set<GetUnavailableProductsForBasket.UnavailableProductTime>>() {

    override suspend fun execute(params: Parameters): Result<Set<UnavailableProductTime>> {
        // Dine-in is always treated as ASAP; an ASAP order has no unavailable products
        var time = params.time
        // Dine-in swaps in the "ASAP" label but still runs the full check below, looking "ASAP" up
        // in the possible times map. Other modes that already say "ASAP" stop here.
        if (params.orderMode == OrderMode.DINE_IN) {
            time = "ASAP"
        } else if (time == "ASAP") {
            return Result.Success(emptySet())
        }

        // Starts as the device's current time and stays that way when the label lookup fails, so
        // the check then measures against now.
        val ready = Calendar.getInstance()
        val response = restaurantRepository.get(RestaurantParameters(params.restaurantId, configRepository.currentLanguage), CachePolicy(CachePolicy.Type.ALWAYS))
        val restaurant = response.successBody?.restaurant
                ?: return Result.Error("Failed to get an restaurant instance by Id")

        // An order mode passed in the parameters takes precedence over the repository's mode.
        val orderMode = params.orderMode ?: orderModeAndOrderFlowRepository.getOrderMode()
        val serverTimeLong = serverTimeRepository.getServerTime((configRepository.country))
        restaurant.getPossibleOrderTimes(serverTimeLong, orderMode)[time]?.let {
            ready.timeInMillis = it
        } ?: run {
            // A label missing from the map is only logged, and the check still goes on with the
            // fallback ready time.
            TakeawayLog.log(RuntimeException("could not get delivery time (AP-8146)"))
        }

        // Server time is read again here, separate from serverTimeLong. A null basket yields an
        // empty set, and equal name and time pairs collapse into one entry through data class
        // equality.
        return Result.Success(basketRepository.getBasket(params.restaurantId)
                ?.checkProductWithinDeliveryTimeList(serverTimeRepository.getServerTime(configRepository.country), ready)
                .orEmpty()
                .map { UnavailableProductTime(it.name.orEmpty(), it.time) }
                .toSet())
    }

    /**
     * A product with a null name appears with an empty productName.
     */
    data class UnavailableProductTime(val productName: String, val timePeriod: String)

    /**
     * When orderMode is null, the repository's current order mode is used.
     */
    class Parameters(val time: String? = null, val restaurantId: String, val orderMode: OrderMode? = null)
}
