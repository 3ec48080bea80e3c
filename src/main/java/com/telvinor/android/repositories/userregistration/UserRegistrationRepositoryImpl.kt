/*
 * Passes a registration straight to the data source and adds nothing of its own: the name, e-mail,
 * password and country reach the web service as given.
 */
package com.telvinor.android.repositories.userregistration

import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.userregistration.datasource.UserRegistrationDataSource
import javax.inject.Inject

/** New accounts, created at the web service. */
class UserRegistrationRepositoryImpl @Inject constructor(private val dataSource: UserRegistrationDataSource) {
    suspend fun register(name: String, email: String, password: String, country: Country): RequestResponse<UserRegistrationResult> =
        dataSource.register(name, email, password, country)
}
