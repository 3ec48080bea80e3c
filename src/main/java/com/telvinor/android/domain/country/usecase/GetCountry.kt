package com.telvinor.android.domain.country.usecase

import com.telvinor.android.domain.country.model.CountryDomainModel
import com.telvinor.android.domain.country.repository.CountryRepository
import javax.inject.Inject

class GetCountry @Inject constructor(
    private val countryRepository: CountryRepository
) {
    /** The selected country, or null when none can be had (callers then show an error state). */
    suspend fun execute(): CountryDomainModel? =
        runCatching { countryRepository.getCountry() }.getOrNull()
}
