package com.telvinor.android.optimizely.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.optimizely.feature.Sodexo
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * Whether Sodexo payment is chained with another payment method in the user's country. Without a country, or without a remote value, the answer is false.
 */
class IsSodexoChainedEnabled @Inject constructor(
    private val configRepository: ConfigRepository,
    private val featureManager: FeatureManager
) : NoParamsResultUseCase<Boolean>() {

    override suspend fun execute(): Result.Success<Boolean> = Result.Success(
        configRepository.getCountry()?.let { featureManager.getVariable(Sodexo(it.isoCode), false).value } ?: false
    )
}
