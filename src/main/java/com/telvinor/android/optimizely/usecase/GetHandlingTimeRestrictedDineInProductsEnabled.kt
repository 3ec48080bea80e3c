package com.telvinor.android.optimizely.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.optimizely.feature.DineInProductHandling
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * Whether dine-in orders check the time restrictions of products in the user's country: only while the order
 * mode is dine-in. Without a country, or without a remote value, the answer is false.
 */
class GetHandlingTimeRestrictedDineInProductsEnabled @Inject constructor(
    private val configRepository: ConfigRepository,
    private val featureManager: FeatureManager,
    private val getOrderMode: GetOrderMode
) : NoParamsResultUseCase<Boolean>() {

    override suspend fun execute(): Result.Success<Boolean> = Result.Success(
        getOrderMode.execute().value == OrderMode.DINE_IN && configRepository.getCountry()?.let { featureManager.get(DineInProductHandling(it.isoCode), false).value } == true
    )
}
