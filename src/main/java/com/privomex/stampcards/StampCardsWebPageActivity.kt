/*
 * Shows the stamp cards web page on top of the shared web page activity, supplying the injected
 * configuration, app info, view model and tracking name it needs. The page address comes from
 * buildUrl, which combines the country code, app configuration and locale manager through
 * UrlBuilder.
 */
package com.privomex.stampcards

import androidx.activity.viewModels
import com.renvalio.webpage.BaseWebPageActivity
import com.renvalio.webpage.WebPageViewModel
import dagger.hilt.android.AndroidEntryPoint
import locale.AppLocaleManager as LocaleManager
import javax.inject.Inject
import vq.UrlBuilder
import appconfig.AppConfiguration
import appconfig.AppInfo
import appconfig.CountryCode

@AndroidEntryPoint(BaseWebPageActivity::class)
class StampCardsWebPageActivity : Hilt_StampCardsWebPageActivity() {

    @Inject
    override lateinit var appConfiguration: AppConfiguration

    @Inject
    override lateinit var appInfo: AppInfo

    @Inject
    lateinit var localeManager: LocaleManager

    @Inject
    lateinit var countryCode: CountryCode

    override val viewModel: WebPageViewModel by viewModels()
    /**
     * Fixed name this screen reports under for tracking.
     */
    override val trackingName = "AndroidStampCardsWeb"

    override fun buildUrl() = UrlBuilder.build(countryCode, appConfiguration, localeManager)

    companion object
}
