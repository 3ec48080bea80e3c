package account

/**
 * Reached through the app component; its members come with the callers that use them.
 * Holds the signed-in account: its e-mail and its tokens.
 */
interface AccountStore {
    val email: String?
    val accessToken: String?
    val refreshToken: String?

    /** When the access token stops working, in epoch millis. */
    val accessTokenExpiry: Long

    fun isLoggedIn(): Boolean = accessToken != null

    fun saveLogin(email: String, accessToken: String, refreshToken: String?, expiresInSeconds: Long)

    fun updateTokens(accessToken: String, refreshToken: String?, expiresInSeconds: Long)

    fun clear()
}
