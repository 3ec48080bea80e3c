/*
 * Reads the stored dine-in order details for a restaurant id and maps them to the domain model
 * with DineInDetailsMapper.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.dinein.model.DineInDetails
import com.telvinor.android.mapper.DineInDetailsMapper
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The dine-in details given for a restaurant (its id the parameter); an error when none were given. */
class GetDineInOrderDetails @Inject constructor(
    private val dineInOrderDetailsRepository: DineInOrderDetailsRepository,
    private val dineInDetailsMapper: DineInDetailsMapper
) : ResultUseCase<String, DineInDetails>() {

    /**
     * The parameter is the restaurant id itself. A null from the repository becomes an error
     * naming that id, and only a found entry goes through the mapper.
     */
    override suspend fun execute(params: String): Result<DineInDetails> =
        dineInOrderDetailsRepository.getDineInOrderDetails(params)
            ?.let { Result.Success(dineInDetailsMapper.mapToDomain(it)) }
            ?: Result.Error("No dine-in details for restaurant $params")
}
