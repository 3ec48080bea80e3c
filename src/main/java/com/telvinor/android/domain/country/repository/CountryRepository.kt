/*
 * Declares a suspending, argument-free lookup that returns one country model.
 */
package com.telvinor.android.domain.country.repository

import com.telvinor.android.domain.country.model.CountryDomainModel

interface CountryRepository {
    suspend fun getCountry(): CountryDomainModel
}
