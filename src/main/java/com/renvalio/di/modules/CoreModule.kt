package com.renvalio.di.modules

import android.app.Application
import account.AccountAuthInterceptor
import environment.Environment
import money.DefaultMoneyFormatter
import money.MoneyFormatter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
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
 * shared HTTP client and its cache, the sign-in services' Retrofit, money formatting, the common preferences, the start-up timer, navigation and theme.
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
        @Provides
        @Singleton
        @ApplicationCoroutineScope
        fun providesApplicationScope(dispatchers: CoroutineDispatchers): CoroutineScope =
            CoroutineScope(SupervisorJob() + dispatchers.main)

        @Provides
        @Singleton
        fun providesOkHttpCache(application: Application): Cache = GetCommonCacheUseCase(application)()

        @Provides
        @Singleton
        fun providesOkHttpClient(cache: Cache): OkHttpClient = OkHttpClient.Builder().cache(cache).build()

        @Provides
        fun providesCommonSharedPreferences(application: Application): SharedPreferences =
            application.getSharedPreferences("common_preferences", Context.MODE_PRIVATE)

        @Provides
        fun providesContext(application: Application): Context = application

        /** The sign-in services' Retrofit: the shared client, a user token only where a call asks for one. */
        @Provides
        @Singleton
        @AuthRetrofit
        fun providesAuthRetrofit(okHttpClient: OkHttpClient, accountAuthInterceptor: AccountAuthInterceptor, environment: Environment): Retrofit =
            Retrofit.Builder().baseUrl(environment.baseUrl())
                .client(okHttpClient.newBuilder().addInterceptor(accountAuthInterceptor).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        @Provides
        fun providesPerformanceTimer(): PerformanceTimer = PerformanceTimer()
    }
}
