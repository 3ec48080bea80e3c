/*
 * Reads the order mode from the same repository as GetOrderFlow and wraps it in Result.Success.
 * The narrowed return type cannot be an error.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * The order mode chosen for the current order.
 */
class GetOrderMode @Inject constructor(
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl
) : NoParamsResultUseCase<OrderMode>() {
    override suspend fun execute(): Result.Success<OrderMode> = Result.Success(orderModeAndOrderFlowRepository.orderMode)
}
