package com.telvinor.android.core.tipping.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.currencyCode
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The ISO code of the selected country's currency, which a tip is paid and tracked in. */
class GetCurrency @Inject constructor(private val configRepository: ConfigRepository) : NoParamsResultUseCase<String>() {
    override suspend fun execute(): Result<String> =
        configRepository.getCountry()?.let { Result.Success(it.currencyCode) } ?: Result.Error(NoCountrySelectedException())
}
