/*
 * Stores the chosen order time under the restaurant's id and always completes.
 */
package com.telvinor.android.core.checkout.ordertime

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/**
 * Keeps the order time chosen at checkout for the restaurant.
 */
class SetSelectedOrderTime @Inject constructor(
    private val checkoutOrderTimeRepository: CheckoutOrderTimeRepository
) : CompletableUseCase<SetSelectedOrderTime.Params>() {

    override suspend fun execute(params: Params): CompletableResult {
        // The time is passed on as given, without parsing or checks, keyed by restaurantId.
        checkoutOrderTimeRepository.setCurrentOrderTime(params.restaurantId, params.time)
        return CompletableResult.Completed
    }

    data class Params(val restaurantId: String, val time: String)
}
