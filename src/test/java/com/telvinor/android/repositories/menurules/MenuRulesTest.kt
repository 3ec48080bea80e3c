/*
 * Fetches age rules through GetMenuRules, MenuRulesRepositoryImpl and MenuRulesMapper from a
 * Retrofit service aimed at a local BackendServer. Loaded rules are kept in a memory data source.
 * The CountryRepository is a dynamic proxy that only answers getCurrentCountry. The second test
 * shows that rules loaded once are served from memory after the server stops, while a restaurant
 * not loaded before then fails with a connection error.
 */
package com.telvinor.android.repositories.menurules

import com.renvalio.stub.BackendServer
import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import com.telvinor.android.repositories.bff.api.v1.services.MenuRulesService
import com.telvinor.android.repositories.bff.interceptors.RateLimitInterceptor
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.enums.RequestErrorType
import com.telvinor.android.repositories.menurules.datasource.MenuRulesMemoryDataSource
import com.telvinor.android.repositories.menurules.datasource.MenuRulesRemoteDataSource
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.usecase.GetMenuRules
import com.telvinor.android.util.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A restaurant's age rules from the BFF stand-in's menu data, through GetMenuRules. */
class MenuRulesTest {
    /**
     * Plain JUnit without Robolectric: nothing here needs an Android context.
     */
    private val server = BackendServer().start()
    // built as BaseRemoteDataSource builds the BFF's services
    private val service = Retrofit.Builder().baseUrl(server.url)
        .client(OkHttpClient.Builder().addInterceptor(RateLimitInterceptor()).build())
        .addConverterFactory(GsonConverterFactory.create()).build().create(MenuRulesService::class.java)
    /**
     * Any method other than getCurrentCountry throws via error with the method's name, so an
     * unexpected call fails the test.
     */
    private val countries = CountryRepository::class.java.let { type ->
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ ->
            if (m.name == "getCurrentCountry") Country("nl", countryInternalCode = "1") else error(m.name)
        })
    }
    private val getMenuRules = GetMenuRules(
        MenuRulesRepositoryImpl(MenuRulesRemoteDataSource(service), MenuRulesMemoryDataSource(), MenuRulesMapper()), countries
    )

    @After
    fun tearDown() {
        runCatching { server.stop() }
    }

    /**
     * Runs the use case synchronously for one restaurant id.
     */
    private fun rules(id: String) = runBlocking { getMenuRules.execute(GetMenuRules.Parameters(id)) }

    @Test
    fun `a restaurant's age rules are on its products and additions with a minimum age`() {
        val rules = (rules("pizza-roma") as Result.Success).value
        // Rules are keyed by id, for both the product and its size; each carries minimum age 18
        // and that same id.
        assertEquals(listOf("p-beer", "s-beer").associateWith { listOf(ProductAgeRestrictionDomainModel(18, it)) }, rules.productRules)
        assertEquals(mapOf("a-grappa" to listOf(ProductAgeRestrictionDomainModel(18, "a-grappa"))), rules.additionRules)
    }

    @Test
    fun `loaded rules are kept, an unknown restaurant and no connection are request errors`() {
        // The server's 404 for an unknown restaurant reaches the caller as a RequestError with
        // that code.
        assertEquals(404, ((rules("no-such-restaurant") as Result.Error).cause as RequestError).errorCode)
        rules("sushi-zen")
        server.stop()
        // Served from memory after the server stopped: sushi-zen has no product rules, and an
        // empty answer is still kept.
        assertEquals(emptyMap<String, Any>(), (rules("sushi-zen") as Result.Success).value.productRules)
        // Each test gets a new instance with an empty memory data source, so pizza-roma was never
        // loaded here and the request fails with CONNECTION_ERROR.
        assertEquals(RequestErrorType.CONNECTION_ERROR.value, ((rules("pizza-roma") as Result.Error).cause as RequestError).errorCode)
    }
}
