/*
 * Wires the real authentication and account service clients through Retrofit to the URL of a
 * running BackendServer, the same way the authorization API module builds them for the app. One
 * SharedPreferencesAccountStore is shared by the HTTP interceptor and the tests, so what a sign-in
 * stores is what later requests and assertions see. Tracking events are collected as type strings.
 * await pumps the Robolectric main looper until a LiveData holds an accepted value, and consumers
 * reads the accounts the server currently holds.
 */
package com.renvalio.authorization

import account.AccountAuthInterceptor
import account.SharedPreferencesAccountStore
import accounts.OnCreateAccountHandler
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import appconfig.AppConfiguration
import appconfig.CountryCode
import authentication.AuthenticationServiceClient
import com.google.gson.Gson
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.di.modules.AuthorizationApiModule
import com.renvalio.stub.BackendServer
import coroutines.CoroutineDispatchers
import environment.Environment
import logging.CrashLogger
import migration.ClearMigrationInfoUseCase
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import preferences.JustEatPreferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import time.TimeProvider
import token.ParseTokenForUserDetailsUseCase

/** The sign-in classes joined as the app's modules join them, against the stand-in server. */
class AuthTestGraph(val server: BackendServer) {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Only each event's type string is kept, in the order events were logged.
     */
    val events = mutableListOf<String>()
    val eventLogger = object : EventLogger {
        override fun logEvent(event: TrackingEvent) { events += event.type }
    }
    /**
     * Backed by the "auth-test" preferences file; the same instance goes into the interceptor and
     * is exposed to the tests, so tokens saved after a sign-in are the ones later calls and checks
     * use.
     */
    val accountStore = SharedPreferencesAccountStore(
        app.getSharedPreferences("auth-test", Context.MODE_PRIVATE), JustEatPreferences(app), TimeProvider(),
        ParseTokenForUserDetailsUseCase(), ClearMigrationInfoUseCase(), CrashLogger(),
    )
    private val config = AppConfiguration(true, CountryCode.UK, Environment.STAGING)
    /**
     * A single Retrofit instance, and so one OkHttp client and interceptor, serves both the
     * authentication and the account services.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.url)
        .client(OkHttpClient.Builder().addInterceptor(AccountAuthInterceptor(accountStore)).build())
        .addConverterFactory(GsonConverterFactory.create()).build()
    val authenticationClient = AuthenticationServiceClient(AuthorizationApiModule.providesAuthenticationClient(retrofit, config))
    /**
     * The account client is built from the unauthenticated and the authenticated account services,
     * and its OnCreateAccountHandler is given the same authentication client the tests use.
     */
    val accountClient = AuthorizationApiModule.provideGlobalAccountServiceClient(
        AuthorizationApiModule.provideGlobalUnauthenticatedAccountService(config, retrofit),
        AuthorizationApiModule.provideGlobalAuthenticatedAccountService(config, retrofit),
        CountryCode.UK, OnCreateAccountHandler(authenticationClient), CoroutineDispatchers(), CrashLogger(), Gson(),
    )

    /** Runs the main looper until [data] holds a value that [done] accepts. */
    fun <T> await(data: LiveData<T>, done: (T) -> Boolean = { true }): T {
        // A ten-second wall-clock limit for the whole wait.
        val until = System.currentTimeMillis() + 10_000
        // A null value makes the safe call yield null, which is not true, so the loop keeps
        // waiting until a non-null value also passes done.
        while (data.value?.let(done) != true) {
            // On timeout the IllegalStateException names the last value seen, which helps tell a
            // wrong value from no value.
            check(System.currentTimeMillis() < until) { "no value; last ${data.value}" }
            // Idling runs the tasks queued on the main looper so posted LiveData values land; the
            // sleep gives background network work time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The loop ends only once the value is non-null and accepted, so the non-null assertion
        // holds for that value.
        return data.value!!
    }

    /**
     * Reads the server's live JSON data, so it reflects every account added or removed so far in
     * the test.
     */
    fun consumers() = server.data.getAsJsonObject("accounts").getAsJsonArray("consumers").map { it.asJsonObject }
}
