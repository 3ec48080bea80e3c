/*
 * Assembles the platform context from the current app locale, currency locale, selected country
 * and build info, reading them afresh on every get() call.
 */
package com.renvalio.analytics.snowplowtracker.globalcontext

import com.privomex.analytics.model.ContextPlatformV1_1_1
import f40.LocaleHelper
import javax.inject.Inject
import locale.AppLocaleManager
import java.util.Currency
import appconfig.AppInfo

class GlobalContextPlatformProvider @Inject constructor(
    private val localeManager: AppLocaleManager,
    private val countryCode: AnalyticsCountryCodeProvider,
    private val appInfo: AppInfo
) {

    fun get(): ContextPlatformV1_1_1 {
        return ContextPlatformV1_1_1(
            language = LocaleHelper.languageTag(localeManager.getLocale()),
            currency = Currency.getInstance(localeManager.getCurrencyLocale()).currencyCode,
            country = countryCode.get(),
            appVersion = appInfo.versionName,
            appVersionCode = appInfo.versionCode.toString(),
            appName = "oneapp-customer-android",
            environment = environment(appInfo),
        )
    }
}
