/*
 * Converts the domain dine-in details to their data form and hands them, with a restaurant id, to
 * the dine-in order details repository.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.dinein.model.DineInDetails
import com.telvinor.android.mapper.DineInDetailsMapper
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** Keeps the dine-in details given at checkout for the restaurant ordered from. */
class SetDineInOrderDetails @Inject constructor(
    private val dineInOrderDetailsRepository: DineInOrderDetailsRepository,
    private val dineInDetailsMapper: DineInDetailsMapper
) : ResultUseCase<SetDineInOrderDetails.Parameters, Unit>() {

    override suspend fun execute(params: Parameters): Result<Unit> {
        // The mapper runs first, so the repository only ever receives the data form of the
        // details.
        dineInOrderDetailsRepository.setDineInOrderDetails(params.restaurantId, dineInDetailsMapper.mapToData(params.details))
        // No failure case is built here: the result is Success whenever the repository call
        // returns.
        return Result.Success(Unit)
    }

    data class Parameters(val restaurantId: String, val details: DineInDetails)
}
