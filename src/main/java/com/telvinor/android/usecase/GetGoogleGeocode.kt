package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.googleplaces.GeocodeRepository
import com.telvinor.android.repositories.googleplaces.model.GoogleGeocodeResult
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * The place Google finds for an address written as "street, postcode, city" (the postcode left
 * out when there is none), in the app's language and with the app's own key; none found is an error.
 */
class GetGoogleGeocode @Inject constructor(
    private val configRepository: ConfigRepository,
    private val geocodeRepository: GeocodeRepository,
    private val googleApiKeyFallback: String
) : ResultUseCase<GetGoogleGeocode.Parameters, GoogleGeocodeResult>() {

    data class Parameters(val street: String, val postcode: String?, val city: String)

    override suspend fun execute(params: Parameters): Result<GoogleGeocodeResult> {
        val address = listOfNotNull(params.street, params.postcode?.takeIf { it.isNotBlank() }, params.city)
            .joinToString(", ")
        return try {
            geocodeRepository.geocode(address, configRepository.getCurrentLanguage().iso, googleApiKeyFallback)
                ?.let { Result.Success(it) } ?: Result.Error("NO_GEOCODE_FOUND")
        } catch (t: Throwable) {
            Result.Error(t)
        }
    }
}
