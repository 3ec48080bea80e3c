/*
 * Builds the two login requests through RequestHelper and runs them with DataSourceAbstract's
 * webServiceCall. Each request lists its values positionally after the method name, ending with
 * the country's internal code and its sitecode as text. Each result is cast back to
 * UserLoginResult.
 */
package com.telvinor.android.repositories.authentication.datasource

import com.telvinor.android.repositories.authentication.result.UserLoginResult
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.user.UserSocialType
import javax.inject.Inject

/** The web service's login with an e-mail address and password, or with a social account's token. */
class AuthenticationDataSource @Inject constructor(private val requestHelper: RequestHelper) : DataSourceAbstract {

    /**
     * An answer that is not a UserLoginResult casts to null.
     */
    suspend fun login(email: String, password: String, clientId: String, country: Country): RequestResponse<UserLoginResult> =
        webServiceCall(requestHelper.inCurrentLanguage(UserLoginResult::class.java, "login", email, password, clientId,
            country.countryInternalCode, country.sitecode.toString())) { it as? UserLoginResult }

    /**
     * Here the social type's value, as text, takes the e-mail's place, and the provider token
     * takes the password's.
     */
    suspend fun socialLogin(socialType: UserSocialType, socialToken: String, clientId: String, country: Country): RequestResponse<UserLoginResult> =
        webServiceCall(requestHelper.inCurrentLanguage(UserLoginResult::class.java, "sociallogin", socialType.type.toString(), socialToken,
            clientId, country.countryInternalCode, country.sitecode.toString())) { it as? UserLoginResult }
}
