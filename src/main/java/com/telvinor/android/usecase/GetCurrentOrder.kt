package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.placeorder.Order
import com.telvinor.android.repositories.order.CurrentOrdersRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The order placed on this device under an order number; an error when there is none. */
class GetCurrentOrder @Inject constructor(
    private val currentOrdersRepository: CurrentOrdersRepository
) : ResultUseCase<GetCurrentOrder.Parameters, Order>() {
    override suspend fun execute(params: Parameters): Result<Order> =
        currentOrdersRepository.getOrder(params.orderNumber)?.let { Result.Success(it) }
            ?: Result.Error("no order ${params.orderNumber}")

    data class Parameters(val orderNumber: String)
}
