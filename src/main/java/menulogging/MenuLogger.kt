package menulogging

import javax.inject.Inject
import logging.CrashLogger

/** The menu's breadcrumbs in the crash log. */
class MenuLogger @Inject constructor(private val crashLogger: CrashLogger) {
    fun log(message: String) = crashLogger.log("Menu", message)
}
