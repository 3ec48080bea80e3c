/*
 * Resolves the dine-in maximum distance in metres for the current country from a feature variable
 * keyed by its ISO code. When no country is set, the constant fallback is returned without
 * querying the feature manager.
 */
package com.telvinor.android.core.dinein

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.optimizely.feature.DineIn
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetDineInMaxDistance @Inject constructor(
    private val featureManager: FeatureManager,
    private val configRepository: ConfigRepository,
    private val domainConstants: DomainConstants
) : NoParamsResultUseCase<Int>() {

    override suspend fun execute(): Result.Success<Int> {
        val countryIso = configRepository.country?.isoCode ?: return Result.Success(domainConstants.dineInMaxDistanceMetresFallback)

        // The same fallback constant is passed as the variable's default value.
        val variable = featureManager.getVariable(
            DineIn(countryIso),
            domainConstants.dineInMaxDistanceMetresFallback
        )

        return Result.Success(variable.value)
    }
}
