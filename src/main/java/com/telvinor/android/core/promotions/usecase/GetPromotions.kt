/*
 * Loads the promotions set up for the current country from a feature-manager variable. It returns
 * Result.Error when the country is unknown, or when the variable gives back only the default
 * model.
 */
package com.telvinor.android.core.promotions.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.Promotions
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetPromotions @Inject constructor(
    private val configRepository: ConfigRepository,
    private val featureManager: FeatureManager,
) : NoParamsResultUseCase<PromotionsDomainModel>() {

  override suspend fun execute(): Result<PromotionsDomainModel> {
    val country = configRepository.country
        ?: return Result.Error("Error loading country")
    val fallback = PromotionsDomainModel()
    // The Promotions key is built from the country's ISO code, so each country reads its own
    // variable.
    val promotions = featureManager.getVariable(Promotions(country.isoCode), fallback)
    // The fallback value means no promotions were configured
    val promotionsOrNull = promotions.value.takeIf { it != fallback }
    return promotionsOrNull?.let { Result.Success(it) }
        ?: Result.Error("Error loading promotions")
  }
}
