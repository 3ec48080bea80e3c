package com.telvinor.android.usecase

import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/** Empties every restaurant's basket, as after an order was placed. */
class ClearBaskets @Inject constructor(private val basketRepository: BasketRepository) {
    suspend fun execute(): CompletableResult {
        basketRepository.clearBaskets()
        return CompletableResult.Completed
    }
}
