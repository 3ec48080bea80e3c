/*
 * Builds the account, authentication and authorization Retrofit services from two Retrofit bases.
 * The @AuthRetrofit base uses the shared OkHttp client as is, while the unqualified base adds
 * AccountAuthInterceptor to a copy of it. Each service copies one base with newBuilder(), sets its
 * own base URL from AppConfiguration.endpoints, then creates its interface.
 * GlobalAccountServiceClient joins both account services.
 */
package com.renvalio.di.modules

import com.google.gson.Gson
import com.renvalio.authorization.api.accounts.service.global.GlobalAuthenticatedAccountService
import com.renvalio.authorization.api.accounts.service.global.GlobalUnauthenticatedAccountService
import com.renvalio.authorization.api.authentication.AuthenticationService
import com.renvalio.authorization.api.authorize.service.AuthorizationService
import accounts.OnCreateAccountHandler
import accountservice.GlobalAccountServiceClient
import accountmapping.AccountResponseMapper
import authentication.AuthenticationServiceClient
import authentication.StubAuthenticationService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import coroutines.CoroutineDispatchers
import appconfig.AppConfiguration
import appconfig.CountryCode
import logging.CrashLogger
import accounterrors.AccountErrorParser
import accounterrors.SessionErrorParser
import accounterrors.TokenErrorParser
import account.AccountAuthInterceptor

/**
 * No method here is scoped, so each injection builds a new Retrofit copy and service proxy.
 */
@Module
@InstallIn(SingletonComponent::class)
object AuthorizationApiModule {

    /**
     * The mapper and the three error parsers are constructed here rather than injected, so the
     * graph cannot replace them; the three parsers share the injected CrashLogger and Gson.
     */
    @Provides
    internal fun provideGlobalAccountServiceClient(
        unauthenticatedAccountService: GlobalUnauthenticatedAccountService,
        authenticatedAccountService: GlobalAuthenticatedAccountService,
        countryCode: CountryCode,
        onCreateAccountHandler: OnCreateAccountHandler,
        coroutineDispatchers: CoroutineDispatchers,
        crashLogger: CrashLogger,
        gson: Gson,
    ): GlobalAccountServiceClient = GlobalAccountServiceClient(
        unauthenticatedAccountService,
        authenticatedAccountService,
        countryCode,
        onCreateAccountHandler,
        AccountResponseMapper(),
        coroutineDispatchers,
        AccountErrorParser(crashLogger, gson),
        SessionErrorParser(crashLogger, gson),
        TokenErrorParser(crashLogger, gson),
    )

    /**
     * Built from the unqualified Retrofit, so its requests pass through AccountAuthInterceptor.
     * newBuilder() keeps that client and the Gson converter and changes only the base URL.
     * Retrofit rejects a base URL whose path does not end in '/': e.g. ".../api" throws, while
     * ".../api/" is accepted.
     */
    @Provides
    internal fun provideGlobalAuthenticatedAccountService(
        appConfiguration: AppConfiguration,
        retrofit: Retrofit,
    ): GlobalAuthenticatedAccountService =
        retrofit
            .newBuilder()
            .baseUrl(appConfiguration.endpoints.accountsBaseUrl)
            .build()
            .create(GlobalAuthenticatedAccountService::class.java)

    @Provides
    internal fun provideGlobalUnauthenticatedAccountService(
        appConfiguration: AppConfiguration,
        @AuthRetrofit retrofit: Retrofit,
    ): GlobalUnauthenticatedAccountService =
        retrofit
            .newBuilder()
            .baseUrl(appConfiguration.endpoints.accountsBaseUrl)
            .build()
            .create(GlobalUnauthenticatedAccountService::class.java)

    /**
     * A blank authenticationBaseUrl, e.g. "" or "  ", makes the auth Retrofit fall back to the
     * environment URL and makes this method return StubAuthenticationService without building any
     * Retrofit copy.
     */
    @Provides
    fun providesAuthenticationClient(
        @AuthRetrofit
        retrofit: Retrofit,
        appConfiguration: AppConfiguration,
    ): AuthenticationService {
        if (appConfiguration.endpoints.authenticationBaseUrl.isBlank()) return StubAuthenticationService
        return retrofit
            .newBuilder()
            .baseUrl(appConfiguration.endpoints.authenticationBaseUrl)
            .build()
            .create(AuthenticationService::class.java)
    }

    /**
     * There is no blank check here: authorizationBaseUrl must be a valid URL whose path ends in
     * '/', or baseUrl throws while this binding is resolved.
     */
    @Provides
    internal fun providesAuthorizationService(
        @AuthRetrofit retrofit: Retrofit,
        appConfiguration: AppConfiguration,
    ): AuthorizationService = retrofit
        .newBuilder()
        .baseUrl(appConfiguration.endpoints.authorizationBaseUrl)
        .build()
        .create(AuthorizationService::class.java)

    /**
     * The sign-in services' Retrofit: the app's OkHttp client and Gson, no user token; each service
     * sets its own base URL.
     */
    @Provides
    @AuthRetrofit
    fun providesAuthRetrofit(okHttpClient: OkHttpClient, gson: Gson, appConfiguration: AppConfiguration): Retrofit =
        Retrofit.Builder()
            .apply {
                // Retrofit.Builder.build() throws without a base URL, so a blank authentication
                // URL falls back to the environment's base URL. Every service built from this base
                // replaces it through newBuilder().baseUrl(...).
                val authenticationBaseUrl = appConfiguration.endpoints.authenticationBaseUrl
                if (authenticationBaseUrl.isBlank()) baseUrl(appConfiguration.environment.baseUrl())
                else baseUrl(authenticationBaseUrl)
            }
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    /**
     * The signed-in user's Retrofit: the app's OkHttp client with the account's token added, and
     * Gson, under the backend's base URL.
     */
    @Provides
    fun providesRetrofit(
        okHttpClient: OkHttpClient,
        accountAuthInterceptor: AccountAuthInterceptor,
        gson: Gson,
        appConfiguration: AppConfiguration,
    ): Retrofit = Retrofit.Builder()
        .baseUrl(appConfiguration.environment.baseUrl())
        .client(okHttpClient.newBuilder().addInterceptor(accountAuthInterceptor).build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * The handler built here is the one passed into GlobalAccountServiceClient above.
     */
    @Provides
    internal fun providesOnCreateAccountHandler(
        authenticationServiceClient: AuthenticationServiceClient,
    ): OnCreateAccountHandler =
        OnCreateAccountHandler(authenticationServiceClient)
}
