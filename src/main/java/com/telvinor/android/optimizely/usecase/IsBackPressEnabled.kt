package com.telvinor.android.optimizely.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.optimizely.feature.BackPress
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.util.Result
import javax.inject.Inject

/** Whether back press is on; without a remote value it is. */
class IsBackPressEnabled @Inject constructor(private val featureManager: FeatureManager) : NoParamsResultUseCase<Boolean>() {
    override suspend fun execute(): Result.Success<Boolean> = Result.Success(featureManager.get(BackPress, true).value)
}
