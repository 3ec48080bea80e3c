/*
 * Builds order-details request parameters from the current user, the order id, the device's client
 * id and the selected country. It then hands them to the repository's clear, so the entry keyed by
 * those values is dropped.
 */
package com.telvinor.android.usecase

import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.util.CompletableResult
import com.telvinor.android.throwable.NoCountrySelectedException
import javax.inject.Inject

/** Forgets the session's copy of an order's details (after a tip), so the next read asks the web service. */
class ClearOrderDetails @Inject constructor(
    private val orderDetailsRepository: OrderDetailsRepository,
    private val configRepository: ConfigRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val userRepository: UserRepository,
) {
    suspend fun execute(parameters: Parameters): CompletableResult {
        // Without a selected country no parameters can be built, so the call ends with
        // NoCountrySelectedException and nothing is cleared.
        val country = configRepository.getCountry() ?: return CompletableResult.Error(NoCountrySelectedException())
        orderDetailsRepository.clear(
            OrderDetailsRequestParameters(userRepository.getUser(), parameters.orderId, clientIdsRepository.getClientId(), country)
        )
        return CompletableResult.Completed
    }

    /**
     * orderId is passed unchanged into the request parameters.
     */
    data class Parameters(val orderId: String)
}
