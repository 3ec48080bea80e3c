package locale

import android.app.Application
import appconfig.CountryCode
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import logging.CrashLogger

/**
 * The app component's locale provider: the country's locale as the [AppLocaleManager] works it out.
 */
class AppLocaleProviderImpl(
    applicationContext: Application,
    countryCode: CountryCode,
    crashLogger: CrashLogger,
    val applicationCoroutineScope: CoroutineScope,
    val coroutineDispatchers: CoroutineDispatchers,
) : AppLocaleProvider by AppLocaleManager(applicationContext, countryCode, crashLogger)
