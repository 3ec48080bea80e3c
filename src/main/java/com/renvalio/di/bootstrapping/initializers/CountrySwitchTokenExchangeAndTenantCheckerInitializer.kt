package com.renvalio.di.bootstrapping.initializers

import account.AccountStore
import appconfig.CountryCode
import com.renvalio.di.bootstrapping.Initializer
import logging.CrashLogger
import logout.LogoutRepository
import preferences.AppPreferences
import javax.inject.Inject

/**
 * After a country switch, a sign-in made in another country (tenant) is not valid here: the user
 * is signed out. The tenant of each sign-in is remembered for the next start.
 */
class CountrySwitchTokenExchangeAndTenantCheckerInitializer @Inject constructor(
    private val accountStore: AccountStore,
    private val countryCode: CountryCode,
    private val appPreferences: AppPreferences,
    private val logoutRepository: LogoutRepository,
    private val crashLogger: CrashLogger,
) : Initializer {

    override val name = CountrySwitchTokenExchangeAndTenantCheckerInitializer::class.java.simpleName

    override fun initialize() {
        val tenant = appPreferences.accountTenant
        if (accountStore.isLoggedIn() && tenant != null && tenant != countryCode.name) {
            logoutRepository.logout()
            crashLogger.log(name, "signed out: the sign-in belongs to tenant $tenant, the app runs for ${countryCode.name}")
        }
        appPreferences.saveAccountTenant(countryCode.name)
    }
}
