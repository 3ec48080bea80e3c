/*
 * Stores a cart for a restaurant by handing both to the basket repository, then reports
 * completion.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.deprecateddata.Cart
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

class SetBasket @Inject constructor(
    private val basketRepository: BasketRepository
) : CompletableUseCase<SetBasket.Param>() {
    class Param(
        val basket: Cart,
        val restaurantId: String
    )

    override suspend fun execute(params: Param): CompletableResult {
        /**
         * Completed is returned whatever setBasket does, so this use case never produces a failure
         * result itself.
         */
        basketRepository.setBasket(params.restaurantId, params.basket)
        return CompletableResult.Completed
    }
}
