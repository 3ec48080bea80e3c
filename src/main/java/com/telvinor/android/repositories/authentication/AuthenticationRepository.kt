package com.telvinor.android.repositories.authentication

import com.telvinor.android.repositories.authentication.result.UserLoginResult
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.user.UserSocialType

/** Signing in to the account, and out of the social providers the user signed in with. */
interface AuthenticationRepository {
    suspend fun login(email: String, password: String, clientId: String, country: Country): RequestResponse<UserLoginResult>

    suspend fun socialLogin(socialType: UserSocialType, socialToken: String, clientId: String, country: Country): RequestResponse<UserLoginResult>

    fun logoutFromFacebook()

    fun logoutFromGoogle()
}
