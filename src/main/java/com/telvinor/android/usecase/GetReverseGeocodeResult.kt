package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.useReverseGeocode
import com.telvinor.android.repositories.googleplaces.ReverseGeocodeRepository
import com.telvinor.android.repositories.googleplaces.model.ReverseGeocodeResult
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * The address at a pair of coordinates, from the web service in the countries that use its
 * reverse geocoding and from Google (with the app's own key) elsewhere; none found is an error.
 */
class GetReverseGeocodeResult @Inject constructor(
    private val configRepository: ConfigRepository,
    private val reverseGeocodeRepository: ReverseGeocodeRepository,
    private val googleApiKeyFallback: String
) : ResultUseCase<GetReverseGeocodeResult.Params, ReverseGeocodeResult>() {

    data class Params(val latitude: Double, val longitude: Double)

    override suspend fun execute(params: Params): Result<ReverseGeocodeResult> {
        val country = configRepository.getCountry() ?: return Result.Error(NoCountrySelectedException())
        return try {
            reverseGeocodeRepository.reverseGeocode(
                params.latitude, params.longitude, configRepository.getCurrentLanguage().iso, country.useReverseGeocode(), googleApiKeyFallback
            )?.let { Result.Success(it) } ?: Result.Error("NO_ADDRESS_FOUND")
        } catch (t: Throwable) {
            Result.Error(t)
        }
    }
}
