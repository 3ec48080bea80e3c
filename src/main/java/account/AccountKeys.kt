package account

import javax.inject.Inject

/** The key under which the access token is stored. */
class AuthTokenKeyNameConfig @Inject constructor() {
    val keyName: String = "auth_token"
}

/** The key under which the refresh token is stored. */
class RefreshTokenKeyNameConfig @Inject constructor() {
    val keyName: String = "refresh_token"
}

/** The storage keys of the account's tokens. */
class AccountKeys(
    authTokenKeyNameConfig: AuthTokenKeyNameConfig,
    refreshTokenKeyNameConfig: RefreshTokenKeyNameConfig,
) {
    val authToken: String = authTokenKeyNameConfig.keyName
    val refreshToken: String = refreshTokenKeyNameConfig.keyName
    val expiry: String = "auth_token_expiry"
    val email: String = "email"
}
