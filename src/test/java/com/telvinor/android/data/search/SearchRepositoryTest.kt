/*
 * Runs the whole search stack against a local stub backend: a Retrofit SearchService using Gson,
 * the remote data source with its API mappers, and the repository with its data mappers. Typed
 * text goes out as SearchDomainParameters. The stub answers in JSON, and the answer is mapped
 * twice, API to data and data to domain, before the test reads names and prices. The server starts
 * when the test instance is built and stops after each test.
 */
package com.telvinor.android.data.search

import com.renvalio.stub.BackendServer
import com.telvinor.android.bff.search.datasource.SearchRemoteDataSourceImpl
import com.telvinor.android.bff.search.mapper.CuisineApiMapper
import com.telvinor.android.bff.search.mapper.DishApiMapper
import com.telvinor.android.bff.search.mapper.OrderModeApiMapper
import com.telvinor.android.bff.search.mapper.SearchPageApiMapper
import com.telvinor.android.bff.search.mapper.SearchRestaurantApiMapper
import com.telvinor.android.bff.search.mapper.SearchTypeApiMapper
import com.telvinor.android.bff.search.service.SearchService
import com.telvinor.android.data.ordermode.mapper.OrderModeDataMapper
import com.telvinor.android.data.search.mapper.CuisineDataMapper
import com.telvinor.android.data.search.mapper.DishDataMapper
import com.telvinor.android.data.search.mapper.DishStatusDataMapper
import com.telvinor.android.data.search.mapper.DishesPageDataMapper
import com.telvinor.android.data.search.mapper.RestaurantStatusDataMapper
import com.telvinor.android.data.search.mapper.SearchRestaurantDataMapper
import com.telvinor.android.data.search.mapper.SearchRestaurantsPageDataMapper
import com.telvinor.android.data.search.repositories.SearchRepositoryImpl
import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum
import com.telvinor.android.domain.search.repository.parameters.SearchDomainParameters
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.math.BigDecimal

class SearchRepositoryTest {
    /**
     * The server starts at construction, and JUnit builds a new instance for each test method, so
     * every test gets its own server, which tearDown stops.
     */
    private val server = BackendServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun `a typed text finds dishes and restaurants through the BFF`() = runBlocking {
        // Retrofit requires a base URL that ends in a slash, and "api/v1/" is appended directly,
        // so this relies on server.url already ending in one.
        val service = Retrofit.Builder().baseUrl("${server.url}api/v1/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(SearchService::class.java)
        val repository = SearchRepositoryImpl(
            SearchRemoteDataSourceImpl(
                service,
                SearchPageApiMapper(SearchRestaurantApiMapper(CuisineApiMapper()), DishApiMapper()),
                SearchTypeApiMapper(),
                OrderModeApiMapper()
            ),
            SearchRestaurantsPageDataMapper(SearchRestaurantDataMapper(CuisineDataMapper(), RestaurantStatusDataMapper())),
            DishesPageDataMapper(DishDataMapper(DishStatusDataMapper())),
            OrderModeDataMapper()
        )
        // Only the text and the order mode vary between the two searches; the remaining positional
        // values stay the same for both calls.
        fun params(text: String, mode: OrderModeDomainEnum) =
            SearchDomainParameters(text, "1012LM", null, null, "nl", "en", mode, 1, 20)

        // Restaurants are searched in delivery mode and dishes in pickup mode, so both enum values
        // pass through OrderModeDataMapper and OrderModeApiMapper.
        val restaurants = repository.searchRestaurants(params("sushi", OrderModeDomainEnum.DELIVERY)).restaurants
        assertEquals(listOf("Sushi Zen"), restaurants.map { it.name })
        val dishes = repository.searchDishes(params("margherita", OrderModeDomainEnum.PICKUP)).dishes
        // Comparing name and price as a pair checks both at once, and the BigDecimal must keep its
        // scale of two through both mapping layers.
        assertEquals(listOf("Margherita" to BigDecimal("8.50")), dishes.map { it.name to it.price })
        assertEquals("Pizza Roma", dishes.single().restaurantName)
    }
}
