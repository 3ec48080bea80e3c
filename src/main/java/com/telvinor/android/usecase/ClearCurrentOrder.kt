/*
 * Removes one stored order by its number through the current-orders repository. It reports
 * completion whenever deleteOrder returns, because nothing here checks whether such an order
 * existed.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.order.CurrentOrdersRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/** Forgets the order placed on this device under an order number. */
class ClearCurrentOrder @Inject constructor(
    private val currentOrdersRepository: CurrentOrdersRepository
) : CompletableUseCase<ClearCurrentOrder.Parameters>() {
    override suspend fun execute(params: Parameters): CompletableResult {
        currentOrdersRepository.deleteOrder(params.orderNumber)
        return CompletableResult.Completed
    }

    data class Parameters(val orderNumber: String)
}
