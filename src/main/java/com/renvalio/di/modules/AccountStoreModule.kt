/*
 * Supplies the singleton component with the account-storage graph: the system AccountManager, the
 * account type string read from resources, AccountKeys built from the token key-name configs, and
 * an AccountStore. The store's backing is chosen when it is provided, based on
 * MobileServicesChecker. One implementation keeps its data in SharedPreferences, and the other
 * keeps it in AccountManager under the account type, using AccountKeys. Both implementations share
 * the time provider, token parser, preferences, migration cleanup use case and crash logger.
 */
package com.renvalio.di.modules

import account.AccountKeys
import account.AccountManagerAccountStore
import account.AccountStore
import account.AuthTokenKeyNameConfig
import account.RefreshTokenKeyNameConfig
import account.SharedPreferencesAccountStore
import android.accounts.AccountManager
import android.app.Application
import android.content.SharedPreferences
import appconfig.AppInfo
import appconfig.CountryCode
import logging.CrashLogger
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import migration.ClearMigrationInfoUseCase
import mobileservices.MobileServicesChecker
import preferences.JustEatPreferences
import resources.R
import time.TimeProvider
import token.ParseTokenForUserDetailsUseCase

@Module
@InstallIn(SingletonComponent::class)
public object AccountStoreModule {

    /**
     * Only the two key-name configs reach AccountKeys, and in this module they are consumed solely
     * by the AccountManager-backed store.
     */
    @Provides
    internal fun provideAccountKeys(
        appInfo: AppInfo,
        countryCode: CountryCode,
        authTokenKeyNameCountryConfig: AuthTokenKeyNameConfig,
        refreshTokenKeyNameCountryConfig: RefreshTokenKeyNameConfig,
    ): AccountKeys =
        AccountKeys(
            authTokenKeyNameCountryConfig,
            refreshTokenKeyNameCountryConfig,
        )

    @Provides
    fun provideAccountManager(application: Application): AccountManager = AccountManager.get(application)

    @Provides
    @AccountType
    fun provideAccountType(application: Application): String = application.getString(R.string.account_type)

    /**
     * This provider is unscoped, so each injection of AccountStore runs it again, re-checks mobile
     * services and creates a new store.
     */
    @Provides
    fun providesAccountStore(
        accountManager: AccountManager,
        @AccountType accountType: String,
        accountKeysProvider: AccountKeys,
        parseTokenForUserDetailsUseCase: ParseTokenForUserDetailsUseCase,
        renvaLioPreferences: JustEatPreferences,
        clearMigrationInfoUseCase: ClearMigrationInfoUseCase,
        crashLogger: CrashLogger,
        sharedPreferences: dagger.Lazy<SharedPreferences>,
        mobileServicesChecker: MobileServicesChecker,
        timeProvider: TimeProvider,
    ): AccountStore {
        // With mobile services available the store is backed by SharedPreferences, otherwise by AccountManager
        return if (mobileServicesChecker.isAvailable()) {
            // Only this branch calls get() on the lazy SharedPreferences, so SharedPreferences is
            // resolved only when this store is chosen.
            SharedPreferencesAccountStore(
                sharedPreferences = sharedPreferences.get(),
                renvaLioPreferences = renvaLioPreferences,
                timeProvider = timeProvider,
                parseTokenForUserDetailsUseCase = parseTokenForUserDetailsUseCase,
                clearMigrationInfoUseCase = clearMigrationInfoUseCase,
                crashLogger = crashLogger,
            )
        } else {
            // This branch is the only user of accountManager, accountType and AccountKeys.
            AccountManagerAccountStore(
                accountManager = accountManager,
                accountType = accountType,
                accountKeysProvider = accountKeysProvider,
                timeProvider = timeProvider,
                parseTokenForUserDetailsUseCase = parseTokenForUserDetailsUseCase,
                renvaLioPreferences = renvaLioPreferences,
                crashLogger = crashLogger,
                clearMigrationInfoUseCase = clearMigrationInfoUseCase,
            )
        }
    }
}
