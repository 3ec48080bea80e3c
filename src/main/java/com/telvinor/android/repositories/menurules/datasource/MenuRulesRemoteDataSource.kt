/*
 * Both failure paths end in one exception type. The repository lets that exception propagate, so
 * nothing is stored in memory when a call fails.
 */
package com.telvinor.android.repositories.menurules.datasource

import com.telvinor.android.domain.menurules.MenuRulesRequestParameters
import com.telvinor.android.repositories.bff.api.v1.responses.MenuRulesResponse
import com.telvinor.android.repositories.bff.api.v1.services.MenuRulesService
import com.telvinor.android.repositories.enums.RequestErrorType
import com.telvinor.android.repositories.service.RequestError
import java.io.IOException
import javax.inject.Inject

/** Asks the BFF for a restaurant's menu rules; a refused call throws its code, no connection CONNECTION_ERROR, as a [RequestError]. */
class MenuRulesRemoteDataSource @Inject constructor(private val service: MenuRulesService) {

    @Throws(RequestError::class)
    suspend fun get(parameters: MenuRulesRequestParameters): MenuRulesResponse {
        // Only IOException is caught here; any other exception from the service passes through
        // unchanged.
        val response = try {
            service.getMenuRules(parameters.countryIsoCode, parameters.restaurantId)
        } catch (e: IOException) {
            // A network failure has no HTTP code, so the CONNECTION_ERROR value stands in its
            // place.
            throw RequestError(RequestErrorType.CONNECTION_ERROR.value, e.message)
        }
        // Either a non-2xx status or a missing body throws with the HTTP code and message. For
        // example, a 404 answer gives RequestError(404, its message).
        return response.body()?.takeIf { response.isSuccessful } ?: throw RequestError(response.code(), response.message())
    }
}
