/*
 * Sends the register call to the web service in the current language and casts the parsed answer
 * to a registration result.
 */
package com.telvinor.android.repositories.userregistration.datasource

import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.userregistration.UserRegistrationResult
import javax.inject.Inject

class UserRegistrationDataSource @Inject constructor(private val requestHelper: RequestHelper) : DataSourceAbstract {
    /**
     * The country goes out as its internal code and its site code as text. The cast yields null
     * when the parsed answer is of another type.
     */
    suspend fun register(name: String, email: String, password: String, country: Country): RequestResponse<UserRegistrationResult> =
        webServiceCall(requestHelper.inCurrentLanguage(UserRegistrationResult::class.java, "register", name, email, password,
            country.countryInternalCode, country.sitecode.toString())) { it as? UserRegistrationResult }
}
