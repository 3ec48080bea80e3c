/*
 * Fetches the additives and allergens of one product at one restaurant and turns the repository
 * response into a Result.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergens
import com.telvinor.android.repositories.additivesallergens.AdditivesAllergensRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetAdditivesAllergens @Inject constructor(
    private val additivesAllergensRepository: AdditivesAllergensRepository
) : ResultUseCase<GetAdditivesAllergens.Parameters, AdditivesAllergens>() {

    override suspend fun execute(params: Parameters): Result<AdditivesAllergens> {
        val response = additivesAllergensRepository.getAdditivesAllergens(params.restaurantId, params.productId)
        // A present body gives success whatever the status. Otherwise the message comes from the
        // request error, or else from a fallback naming the product id.
        return response.successBody?.let { Result.Success(it) }
            ?: Result.Error(response.requestError?.message ?: "No additives and allergens for product ${params.productId}")
    }

    data class Parameters(val restaurantId: String, val productId: String)
}
