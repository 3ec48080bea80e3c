/*
 * Stores an order mode together with an order flow through the repository. The coroutine execute
 * unpacks the pair and delegates to javaExecute, so both entry points reach the same repository
 * call.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

class SetOrderModeAndOrderFlow @Inject constructor(
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl
) : CompletableUseCase<Pair<OrderMode, OrderFlow>>() {
    override suspend fun execute(params: Pair<OrderMode, OrderFlow>): CompletableResult {
        javaExecute(params.first, params.second)
        return CompletableResult.Completed
    }

    /**
     * The parameter named regular is passed on as the order flow; javaExecute returns nothing,
     * unlike execute.
     */
    fun javaExecute(orderMode: OrderMode, regular: OrderFlow) {
        orderModeAndOrderFlowRepository.setOrderModeAndOrderFlow(orderMode, regular)
    }
}
