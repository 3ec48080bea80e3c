/*
 * Signs in through AuthenticationDataSource and signs out of the Facebook and Google SDKs on the
 * device. Both login calls are passed through unchanged. The logouts touch only the social SDKs
 * and leave the account session alone.
 */
package com.telvinor.android.repositories.authentication

import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.telvinor.android.repositories.authentication.datasource.AuthenticationDataSource
import com.telvinor.android.repositories.authentication.result.UserLoginResult
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.user.UserSocialType
import javax.inject.Inject

class AuthenticationRepositoryImpl @Inject constructor(
    private val dataSource: AuthenticationDataSource,
    private val googleSignInClient: GoogleSignInClient,
    private val facebookLoginManager: LoginManager
) : AuthenticationRepository {

    override suspend fun login(email: String, password: String, clientId: String, country: Country): RequestResponse<UserLoginResult> =
        dataSource.login(email, password, clientId, country)

    override suspend fun socialLogin(socialType: UserSocialType, socialToken: String, clientId: String, country: Country): RequestResponse<UserLoginResult> =
        dataSource.socialLogin(socialType, socialToken, clientId, country)

    /**
     * LoginManager.logOut clears the Facebook access token and profile that the SDK holds.
     */
    override fun logoutFromFacebook() = facebookLoginManager.logOut()

    override fun logoutFromGoogle() {
        // signOut runs asynchronously and its Task is not awaited, so this method returns before
        // Google finishes.
        googleSignInClient.signOut()
    }
}
