/*
 * Wraps the basket lookup for one restaurant in a Result. A missing basket arrives as
 * Success(null), not as an error, so callers must handle the null cart themselves.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.deprecateddata.Cart
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.util.Result

import javax.inject.Inject

class GetBasket @Inject constructor(private val basketRepository: BasketRepository) :
    ResultUseCase<GetBasket.Parameters, Cart?>() {

    override suspend fun execute(params: Parameters): Result<Cart?> {
        return Result.Success(basketRepository.getBasket(params.restaurantId))
    }

    data class Parameters(val restaurantId: String)
}
