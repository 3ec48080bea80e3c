package auth

/**
 * Whether someone is signed in, and who.
 */
interface AuthStateProvider {
    val authState: AuthState

    fun isUserLoggedIn(): Boolean

    /** Starts looking after the signed-in session (token refresh) once, at start-up. */
    fun initialise()
}

/** Signed out, or signed in as a user. */
sealed class AuthState {
    object LoggedOut : AuthState()

    data class LoggedIn(val user: AuthenticatedUser) : AuthState()
}

/** The signed-in user, known to the account service by their e-mail address. */
data class AuthenticatedUser(val email: String) {
    fun consumerId(): String = email
}

/** The user of a signed-in [state], or null when signed out. */
fun authenticatedUser(state: AuthState): AuthenticatedUser? = (state as? AuthState.LoggedIn)?.user
