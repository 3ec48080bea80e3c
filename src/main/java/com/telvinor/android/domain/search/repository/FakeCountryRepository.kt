/*
 * Supplies a country from one in-memory value, which is a German default until set replaces it.
 */
package com.telvinor.android.domain.search.repository

import com.telvinor.android.domain.country.model.CountryDomainModel
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.model.LanguageDomainModel

object FakeCountryRepository : CountryRepository {

    /**
     * Mutable and held by a singleton, so a value stored by set is seen by every later getCountry
     * call.
     */
    var cachedCountry = CountryDomainModel(
        isoCode = "de",
        internalCode = "2",
        defaultLanguage = LanguageDomainModel(
            isoCode = "de"
        ),
        customerSupportEmailAddress = "support@delivery.example"
    )

    fun set(country: CountryDomainModel) {
        cachedCountry = country
    }

    override suspend fun getCountry(): CountryDomainModel = cachedCountry
}
