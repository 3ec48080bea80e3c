/*
 * Saves an order as a current order through the repository and reports completion. javaExecute
 * gives callers outside coroutines a blocking way into the same step.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.domain.placeorder.Order
import com.telvinor.android.repositories.order.CurrentOrdersRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class SetCurrentOrder @Inject constructor(
    private val currentOrdersRepository: CurrentOrdersRepository
) : CompletableUseCase<SetCurrentOrder.Parameters>() {
    override suspend fun execute(params: Parameters): CompletableResult {
        currentOrdersRepository.saveOrder(params.order)
        return CompletableResult.Completed
    }

    fun javaExecute(params: Parameters): CompletableResult {
        // runBlocking holds the calling thread until saveOrder returns, so calling this on the
        // main thread stalls it for the whole save.
        return runBlocking { execute(params) }
    }

    data class Parameters(val order: Order)
}
