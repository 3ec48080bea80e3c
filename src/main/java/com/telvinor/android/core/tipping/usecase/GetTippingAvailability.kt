/*
 * Decides whether tipping is enabled along one of two routes, chosen by the Parameters subtype.
 * The order route reads the order details, with the current user, client id and country. The
 * restaurant route reads the restaurant in the current language and combines it with the order
 * mode stored in the order-mode repository. Only the order route can report a tipped amount and
 * hasTipped.
 */
package com.telvinor.android.core.tipping.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.tipping.Tipping
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.util.Result
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Whether the courier of a delivery can be tipped. A placed order (order-based) is read from its
 * details: tipping on, and either tipped already or not yet closed. Right after ordering
 * (restaurant-based) the restaurant must allow tips and the order must be delivered.
 */
class GetTippingAvailability @Inject constructor(
    private val orderDetailsRepository: OrderDetailsRepository,
    private val configRepository: ConfigRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val userRepository: UserRepository,
    private val restaurantRepository: RestaurantRepository,
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl,
    private val tipping: Tipping
) : ResultUseCase<GetTippingAvailability.Parameters, GetTippingAvailability.TippingAvailability>() {

    override suspend fun execute(params: Parameters): Result<TippingAvailability> = when (params) {
        is Parameters.OrderBased -> {
            // Only the order route needs a country; the restaurant route has no such check.
            val country = configRepository.getCountry() ?: return Result.Error(NoCountrySelectedException())
            val response = orderDetailsRepository.get(
                OrderDetailsRequestParameters(userRepository.getUser(), params.orderId, clientIdsRepository.getClientId(), country),
                CachePolicy()
            )
            val orderDetails = response.successBody
            // A successful status with no body counts as a failure, and a fixed text replaces a
            // missing request-error message.
            if (!response.isSuccessful || orderDetails == null) {
                Result.Error(response.requestError?.message ?: "order details not available")
            } else {
                val status = orderDetails.tippingStatus
                // Only a strictly positive cost counts as tipped, so a cost of 0 means not tipped.
                val hasTipped = status.tippingCost > BigDecimal.ZERO
                // Besides the rule in the class description, the order must also be in DELIVERY
                // mode. For a delivery order that is not disabled: cost 2.00 with expired true
                // gives enabled; cost 0 with expired true gives disabled; cost 0 with expired
                // false gives enabled.
                Result.Success(
                    TippingAvailability(
                        enabled = orderDetails.orderMode == OrderMode.DELIVERY && !status.isDisabled && (hasTipped || !status.expired),
                        hasTipped = hasTipped,
                        tippedAmount = status.tippingCost
                    )
                )
            }
        }
        is Parameters.RestaurantBased -> {
            // The restaurant is read with the current language, and no cache policy is passed
            // here.
            val response = restaurantRepository.get(RestaurantParameters(params.restaurantId, configRepository.getCurrentLanguage()))
            val restaurant = response.successBody?.restaurant
            if (!response.isSuccessful || restaurant == null) {
                Result.Error(response.requestError?.message ?: "restaurant not available")
            } else {
                // enabled depends on the stored order mode rather than on any order. hasTipped is
                // null, and tippedAmount comes from tipping.subTotal with an empty list and null
                // instead of from order data.
                Result.Success(
                    TippingAvailability(
                        enabled = restaurant.allowsTipping && orderModeAndOrderFlowRepository.orderMode == OrderMode.DELIVERY,
                        hasTipped = null,
                        tippedAmount = tipping.subTotal(emptyList(), null)
                    )
                )
            }
        }
    }

    /**
     * Sealed, so the when in execute is exhaustive without an else branch.
     */
    sealed class Parameters {
        data class OrderBased(val orderId: String) : Parameters()
        data class RestaurantBased(val restaurantId: String) : Parameters()
    }

    /** [hasTipped] is null when it is not known (no order details read yet). */
    data class TippingAvailability(val enabled: Boolean, val hasTipped: Boolean?, val tippedAmount: BigDecimal)
}
