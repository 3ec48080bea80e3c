/*
 * A Hilt module in the singleton component. The three @Binds map interfaces to their default
 * classes, and the companion's @Provides build the concrete objects. Providers marked @Singleton
 * build one instance for the component, and the unscoped ones build a new instance for each
 * injection.
 */
package com.renvalio.di.modules

import android.app.Application
import com.google.gson.Gson
import money.DefaultMoneyFormatter
import money.MoneyFormatter
import android.content.Context
import android.content.SharedPreferences
import com.renvalio.di.GetCommonCacheUseCase
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import coroutines.CoroutineDispatchers
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import navigation.DefaultNavigator
import navigation.Navigator
import okhttp3.Cache
import okhttp3.OkHttpClient
import performance.PerformanceTimer
import theming.DefaultThemeManager
import theming.ThemeManager
import javax.inject.Singleton

/**
 * The application-wide objects the other modules take as given: the application scope, the
 * shared HTTP client and its cache, Gson, money formatting, the common preferences, the start-up timer, navigation and theme.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class CoreModule {
    @Binds
    abstract fun bindNavigator(navigator: DefaultNavigator): Navigator

    @Binds
    abstract fun bindMoneyFormatter(moneyFormatter: DefaultMoneyFormatter): MoneyFormatter

    @Binds
    abstract fun bindThemeManager(themeManager: DefaultThemeManager): ThemeManager

    companion object {
        /**
         * SupervisorJob keeps one failing child from cancelling the rest, and the main dispatcher
         * means a launch runs on main unless it passes another dispatcher, as the initializers
         * pass io.
         */
        @Provides
        @Singleton
        @ApplicationCoroutineScope
        fun providesApplicationScope(dispatchers: CoroutineDispatchers): CoroutineScope =
            CoroutineScope(SupervisorJob() + dispatchers.main)

        /**
         * Built once, so every client made from it shares one disk cache.
         */
        @Provides
        @Singleton
        fun providesOkHttpCache(application: Application): Cache = GetCommonCacheUseCase(application)()

        /**
         * A singleton, so every request through this client shares the same connection pool and
         * cache.
         */
        @Provides
        @Singleton
        fun providesOkHttpClient(cache: Cache): OkHttpClient = OkHttpClient.Builder().cache(cache).build()

        /**
         * Unscoped, but getSharedPreferences returns the same instance for the same name within a
         * process, so every injection sees one store.
         */
        @Provides
        fun providesCommonSharedPreferences(application: Application): SharedPreferences =
            application.getSharedPreferences("common_preferences", Context.MODE_PRIVATE)

        /**
         * Context resolves to the Application, so nothing injected through it holds an Activity.
         */
        @Provides
        fun providesContext(application: Application): Context = application

        @Provides
        @Singleton
        fun providesGson(): Gson = Gson()

        /**
         * Unscoped, so each injection gets its own timer.
         */
        @Provides
        fun providesPerformanceTimer(): PerformanceTimer = PerformanceTimer()
    }
}
