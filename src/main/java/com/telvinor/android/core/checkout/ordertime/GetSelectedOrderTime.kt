/*
 * Returns the order time selected for a restaurant's checkout. Dine-in always gets "ASAP"; any
 * other mode, including no mode at all, reads the stored time for the restaurant id from the
 * checkout order time repository.
 */
package com.telvinor.android.core.checkout.ordertime

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.util.Result
import dagger.Reusable
import javax.inject.Inject

@Reusable
class GetSelectedOrderTime @Inject constructor(
        private val checkoutOrderTimeRepository: CheckoutOrderTimeRepository,
        private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl
) : ResultUseCase<GetSelectedOrderTime.Params, String>() {

    override suspend fun execute(params: Params): Result<String> {
        // A null order mode skips this block and falls through to the stored time.
        orderModeAndOrderFlowRepository.getOrderMode()?.also {
            if (it == OrderMode.DINE_IN) {
                return Result.Success("ASAP")
            }
        }
        return Result.Success(checkoutOrderTimeRepository.getCurrentOrderTime(params.restaurantId))
    }

    data class Params(val restaurantId: String)
}
