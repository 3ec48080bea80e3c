package com.telvinor.android.optimizely.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.optimizely.feature.DishSearchEnabled
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * Whether dish search is offered in the user's country. Without a country, or without a remote value, the answer is false.
 */
class IsDishSearchEnabled @Inject constructor(
    private val configRepository: ConfigRepository,
    private val featureManager: FeatureManager
) : NoParamsResultUseCase<Boolean>() {

    override suspend fun execute(): Result.Success<Boolean> = Result.Success(
        configRepository.getCountry()?.let { featureManager.get(DishSearchEnabled(it.isoCode), false).value } ?: false
    )
}
