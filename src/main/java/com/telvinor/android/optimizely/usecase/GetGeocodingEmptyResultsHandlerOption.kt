package com.telvinor.android.optimizely.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.optimizely.feature.GeocodingHandleEmptyResults
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * How an empty geocoding result is handled in the user's country. Without a country, or without a remote value, the answer is "nothing".
 */
class GetGeocodingEmptyResultsHandlerOption @Inject constructor(
    private val configRepository: ConfigRepository,
    private val featureManager: FeatureManager
) : NoParamsResultUseCase<String>() {

    override suspend fun execute(): Result.Success<String> = Result.Success(
        configRepository.getCountry()?.let { featureManager.getVariable(GeocodingHandleEmptyResults(it.isoCode), "nothing").value } ?: "nothing"
    )
}
