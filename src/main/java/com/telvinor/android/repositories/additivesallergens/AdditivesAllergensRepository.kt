/*
 * Contract for a product's additives and allergens at a restaurant. RequestResponse carries the
 * HTTP status and any error along with the data.
 */
package com.telvinor.android.repositories.additivesallergens

import com.telvinor.android.repositories.service.RequestResponse

interface AdditivesAllergensRepository {
    suspend fun getAdditivesAllergens(restaurantId: String, productId: String): RequestResponse<AdditivesAllergens>
}
