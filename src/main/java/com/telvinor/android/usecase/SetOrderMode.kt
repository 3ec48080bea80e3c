/*
 * Passes an order mode to the repository's single-argument setOrderModeAndOrderFlow and always
 * reports completion.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.util.CompletableResult
import dagger.Reusable
import javax.inject.Inject

@Reusable
class SetOrderMode @Inject constructor(
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl
) : CompletableUseCase<OrderMode>() {

    /**
     * This override may declare the narrower Completed return type because Completed is a subtype
     * of CompletableResult.
     */
    override suspend fun execute(params: OrderMode): CompletableResult.Completed {
        orderModeAndOrderFlowRepository.setOrderModeAndOrderFlow(params)
        return CompletableResult.Completed
    }
}
