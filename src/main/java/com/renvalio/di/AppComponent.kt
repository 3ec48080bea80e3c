/*
 * Declares a Hilt entry point on the singleton component, so code without injection can pull
 * app-wide objects by calling EntryPoints.get. AppInitializer uses this route by default to reach
 * the Bootstrapper, and getComponent uses it for casted access.
 */
package com.renvalio.di

import account.AccountStore
import com.renvalio.di.bootstrapping.Bootstrapper
import locale.AppLocaleProvider
import navigation.Navigator
import recentsearch.RecentSearchManager
import theming.ThemeManager
import money.MoneyFormatter
import okhttp3.Cache
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import featuremanagement.FeatureManagement
import appconfig.AppConfiguration
import appconfig.CountryCode
import com.telvinor.android.notification.NotificationHelper

/**
 * Exposes application specific dependencies.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppComponent {
    /**
     * This holds the same two flags that AppInitializer.initialize takes, but that method passes
     * them on inside AppComponentConfig instead.
     */
    data class Config(
        val enableAnalytics: Boolean,
        val isRunningUiTest: Boolean
    )

    fun appConfiguration(): AppConfiguration

    fun countryCode(): CountryCode

    fun accountStore(): AccountStore

    /**
     * AppInitializer's default bootstrap step calls strap() on this object only after setConfig
     * has run.
     */
    fun bootStrapper(): Bootstrapper

    fun moneyFormatter(): MoneyFormatter

    fun recentSearchManager(): RecentSearchManager

    fun appLocaleProvider(): AppLocaleProvider

    fun navigator(): Navigator

    fun themeManager(): ThemeManager

    fun okHttpCache(): Cache

    fun featureManagement(): FeatureManagement

    /** The older flow's push reader, one for the app: its graph hands on this instance. */
    fun notificationHelper(): NotificationHelper
}
