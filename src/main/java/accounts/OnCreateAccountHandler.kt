package accounts

import authentication.AuthenticationServiceClient
import authentication.LoginResult

/** Signs the new account in straight after it was created. */
class OnCreateAccountHandler(private val authenticationServiceClient: AuthenticationServiceClient) {
    suspend fun onAccountCreated(email: String, password: String): LoginResult =
        authenticationServiceClient.login(email, password)
}
