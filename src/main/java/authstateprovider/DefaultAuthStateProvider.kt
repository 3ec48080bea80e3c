/*
 * Answers who is signed in from the AccountStore and refreshes the session's tokens at start when
 * they are due. initialise launches refreshIfDue on the io dispatcher. A refresh result either
 * stores the new tokens, signs the user out when the refresh token is refused, or only logs the
 * failure, and every outcome is tracked. EnvironmentPolicy sets how far ahead of expiry the
 * preemptive feature refreshes.
 */
package authstateprovider

import account.AccountStore
import auth.AuthState
import auth.AuthStateProvider
import auth.AuthenticatedUser
import authlogging.AuthStateProviderLogger
import authorizationclient.AuthorizationServiceClient
import authorizationclient.RefreshResult
import authtracking.AuthApiTracker
import connectivity.ConnectivityChecker
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.CrashLogger
import logout.LogoutRepository
import refreshtoken.PreemptiveRefreshTokenFeature
import time.TimeProvider

/** How early before its expiry a build refreshes the access token. */
interface EnvironmentPolicy {
    /**
     * Milliseconds subtracted from the access token's expiry time when preemptive refresh is on.
     */
    val refreshMarginMillis: Long
}

/** Debug builds refresh well ahead, so the refresh path runs often. */
object DebugEnvironmentPolicy : EnvironmentPolicy {
    /**
     * 30 minutes.
     */
    override val refreshMarginMillis = 30L * 60L * 1000L
}

object ReleaseEnvironmentPolicy : EnvironmentPolicy {
    /**
     * One minute.
     */
    override val refreshMarginMillis = 60L * 1000L
}

/**
 * The signed-in state from the account store. At start it refreshes an access token that is
 * expired, or (with the preemptive feature on) about to expire; a refresh token the service
 * refuses signs the user out.
 */
class DefaultAuthStateProvider(
    private val accountStore: AccountStore,
    private val logoutRepository: LogoutRepository,
    private val connectivityChecker: ConnectivityChecker,
    private val authorizationServiceClient: AuthorizationServiceClient,
    private val timeProvider: TimeProvider,
    private val authApiTracker: AuthApiTracker,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val preemptiveRefreshTokenFeature: PreemptiveRefreshTokenFeature,
    private val logger: AuthStateProviderLogger,
    private val scope: CoroutineScope,
    private val crashLogger: CrashLogger,
    private val environmentPolicy: EnvironmentPolicy,
) : AuthStateProvider {

    /**
     * Signed in only when the store reports a login and also holds an e-mail; if either is missing
     * the state is LoggedOut.
     */
    override val authState: AuthState
        get() = accountStore.email?.takeIf { accountStore.isLoggedIn() }
            ?.let { AuthState.LoggedIn(AuthenticatedUser(it)) } ?: AuthState.LoggedOut

    override fun isUserLoggedIn(): Boolean = accountStore.isLoggedIn()

    override fun initialise() {
        scope.launch(coroutineDispatchers.io) {
            // Any exception from the refresh is recorded to the crash log instead of escaping the
            // launched coroutine.
            runCatching { refreshIfDue() }.onFailure { crashLogger.recordException(it) }
        }
    }

    internal suspend fun refreshIfDue() {
        // Without a stored refresh token there is nothing to exchange.
        val refreshToken = accountStore.refreshToken ?: return
        val margin = if (preemptiveRefreshTokenFeature.isFeatureEnabledSafe()) environmentPolicy.refreshMarginMillis else 0L
        // Refreshes once the current time reaches the expiry minus the margin, and only when
        // online. For example, with the expiry at 10:00 and the release margin of 60000 ms, the
        // refresh happens from 09:59; with the feature off, it waits until 10:00.
        if (timeProvider.now() < accountStore.accessTokenExpiry - margin || !connectivityChecker.isConnected()) return
        val result = authorizationServiceClient.refresh(refreshToken)
        when (result) {
            is RefreshResult.Refreshed -> {
                accountStore.updateTokens(result.accessToken, result.refreshToken, result.expiresInSeconds)
                logger.log("access token refreshed")
            }
            RefreshResult.Refused -> {
                // The service no longer accepts the refresh token, so the session is ended.
                logoutRepository.logout()
                logger.log("refresh token refused: signed out")
            }
            is RefreshResult.Failed -> logger.log("refresh failed: ${result.reason}")
        }
        // Tracked after every outcome, including Failed.
        authApiTracker.trackRefresh(result)
    }
}
