/*
 * Looks up the current country, then reads the Zendesk chat feature variable for its ISO code. It
 * returns the credentials only when they differ from a placeholder default. Separate error
 * messages tell a missing country apart from unconfigured credentials.
 */
package com.telvinor.android.core.support.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.core.support.ZendeskCredentialsDomainModel
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.ZendeskChat
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetZendeskCredentials @Inject constructor(
    private val configRepository: ConfigRepository,
    private val featureManager: FeatureManager,
) : NoParamsResultUseCase<ZendeskCredentialsDomainModel>() {

    override suspend fun execute(): Result<ZendeskCredentialsDomainModel> =
        configRepository.getCountry()?.let { country ->
            val defaultData = ZendeskCredentialsDomainModel(
                accountKey = "",
                appIdentifier = "",
                department = "",
            )
            // Passing defaultData lets the check below spot the fallback: the data class compares
            // by field values, so a result equal in all three fields becomes an error and one
            // differing in any field becomes a success.
            val featureVariable = featureManager.getVariable(
                param = ZendeskChat(countryCode = country.isoCode),
                defaultValue = defaultData,
            )
            // The default value means no credentials are configured
            featureVariable.value.takeIf { item ->
                item != defaultData
            }?.let { item ->
                Result.Success(value = item)
            } ?: Result.Error(message = "Error fetching Zendesk credentials")
        } ?: Result.Error(message = "Error loading country")
}
