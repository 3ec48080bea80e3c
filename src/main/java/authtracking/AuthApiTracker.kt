package authtracking

import authorizationclient.RefreshResult
import logging.CrashLogger
import javax.inject.Inject

/**
 * Records how the calls to the auth service ended.
 */
class AuthApiTracker @Inject constructor(private val crashLogger: CrashLogger) {
    fun trackRefresh(result: RefreshResult) =
        crashLogger.leaveBreadcrumb("token refresh ${result::class.java.simpleName}", "AuthApi")
}
