/*
 * Declares where a restaurant's legal imprint is fetched, wrapped in a request response.
 */
package com.telvinor.android.repositories.impressum

import com.telvinor.android.repositories.service.RequestResponse

/** A restaurant's legal imprint. */
interface ImpressumRepository {
    suspend fun getImpressum(restaurantId: String): RequestResponse<ImpressumResult>
}
