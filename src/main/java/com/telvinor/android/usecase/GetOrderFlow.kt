/*
 * Reads the order flow held by the order-mode repository and wraps it in Result.Success. The
 * narrowed return type tells callers this use case has no error case.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * The order flow (regular or dine-in) of the current order.
 */
class GetOrderFlow @Inject constructor(
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl
) : NoParamsResultUseCase<OrderFlow>() {
    override suspend fun execute(): Result.Success<OrderFlow> = Result.Success(orderModeAndOrderFlowRepository.orderFlow)
}
