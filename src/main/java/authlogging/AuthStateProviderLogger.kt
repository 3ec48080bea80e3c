package authlogging

import logging.CrashLogger
import javax.inject.Inject

/**
 * The auth state's log, kept with the crash log.
 */
class AuthStateProviderLogger @Inject constructor(private val crashLogger: CrashLogger) {
    fun log(message: String) = crashLogger.log("AuthStateProvider", message)
}
