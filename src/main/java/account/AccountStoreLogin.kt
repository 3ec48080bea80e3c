package account

import authentication.LoginResult

/** Keeps a successful sign-in: the account's e-mail and its tokens. */
fun AccountStore.saveLogin(success: LoginResult.Success) {
    val token = success.token
    saveLogin(success.email, token.accessToken!!, token.refreshToken, token.expiresIn ?: 0)
}
