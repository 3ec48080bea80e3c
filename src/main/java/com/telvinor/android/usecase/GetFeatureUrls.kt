/*
 * Loads a country's feature URL map from its repository and wraps it in a Result.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.featureurls.repository.FeatureUrlsRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The feature addresses of a country (ISO code), by feature name. */
class GetFeatureUrls @Inject constructor(private val featureUrlsRepository: FeatureUrlsRepository) : ResultUseCase<String, Map<String, String>>() {
    /**
     * Every Throwable thrown by the repository becomes a Result.Error rather than reaching the
     * caller.
     */
    override suspend fun execute(params: String): Result<Map<String, String>> = try {
        Result.Success(featureUrlsRepository.getFeatureUrls(params))
    } catch (throwable: Throwable) {
        Result.Error(throwable)
    }
}
