/*
 * Fetches a restaurant's legal imprint and turns the repository response into a Result.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.impressum.ImpressumRepository
import com.telvinor.android.repositories.impressum.ImpressumResult
import com.telvinor.android.util.Result
import javax.inject.Inject

/** A restaurant's legal imprint; an error when it could not be had. */
class GetImpressum @Inject constructor(
    private val impressumRepository: ImpressumRepository
) : ResultUseCase<GetImpressum.Parameters, ImpressumResult>() {

    override suspend fun execute(params: Parameters): Result<ImpressumResult> {
        val response = impressumRepository.getImpressum(params.restaurantId)
        val impressum = response.successBody
        // Success needs both a successful response and a body, so a body on an unsuccessful
        // response is still an error. Its message comes from the request error, or else names the
        // restaurant id.
        return if (response.isSuccessful && impressum != null) {
            Result.Success(impressum)
        } else {
            Result.Error(response.requestError?.message ?: "No imprint for restaurant ${params.restaurantId}")
        }
    }

    data class Parameters(val restaurantId: String)
}
