/*
 * Drives IsValidPostcode end to end. Restaurant data comes from a local BackendServer through
 * FastlyRequestHelper and RestaurantRepositoryImpl, and is stored in an in-memory Room database. A
 * proxy supplies the country and a real repository holds the selected location. The use case wraps
 * VALID, ERROR_OUTSIDE_DELIVERY_AREA or ERROR_INVALID_FORMAT in Result.Success, and turns a failed
 * country lookup into Result.Error. JUnit builds a fresh instance for each test, so the server and
 * database start with the instance, and tearDown closes them.
 */
package com.telvinor.android.core.checkout.form

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidPostcode
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator.Validation
import com.telvinor.android.domain.checkoutform.deliveryaddress.Postcode
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl
import com.telvinor.android.repositories.config.mapper.LanguageMapper
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl
import com.telvinor.android.repositories.restaurant.datasources.MenuHeaderUrlLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantRemoteDataSource
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.util.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration

/** A typed postcode checked against the country's format and the areas the stand-in's restaurant delivers to. */
@RunWith(RobolectricTestRunner::class)
class PostcodeCheckTest {
    /**
     * Started when the field is initialised. Its URL, with the trailing slash removed, becomes the
     * base that the configuration at 84 hands to FastlyRequestHelper.
     */
    private val server = BackendServer().start()
    /**
     * Under Robolectric the test runs on the main thread, and Room refuses queries there unless
     * allowMainThreadQueries is set.
     */
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TakeawayDatabase::class.java)
        .allowMainThreadQueries().build()
    private val configuration = standInConfiguration(server.url.trimEnd('/'))
    /**
     * Kept as a var so the test can set it to null. The pattern means four digits, the first not
     * zero, then two capital letters.
     */
    private var country: Country? = Country("nl", countryInternalCode = "1", postcodePattern = "[1-9][0-9]{3}[A-Z]{2}")
    /**
     * A dynamic proxy that implements only getCountry. It reads the country var on every call, so
     * a later assignment takes effect without rebuilding. It throws through error() when the var
     * is null or when any other member is called, so an unexpected use of the repository fails
     * loudly and names the method.
     */
    private val countries = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CountryRepository::class.java)) { _, m, _ ->
        if (m.name == "getCountry") country ?: error("no country selected") else error(m.name)
    } as CountryRepository
    private val location = SelectedLocationRepositoryImpl(SelectedLocationLocalDataSource())
    private val isValidPostcode = IsValidPostcode(
        countries,
        LanguageRepositoryImpl(ApplicationProvider.getApplicationContext(), LanguageMapper()),
        RestaurantRepositoryImpl(
            RestaurantRemoteDataSource(FastlyRequestHelper(configuration)), database, MenuHeaderUrlLocalDataSource(), RestaurantLocalDataSource()
        ),
        location,
        PostcodeValidator()
    )

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    /**
     * Every check blocks on the suspend execute with the same restaurant id. Each area answer
     * therefore comes from that one restaurant's delivery areas as served by the local server.
     */
    private fun check(postcode: String) = runBlocking { isValidPostcode.execute(IsValidPostcode.Parameters(Postcode(postcode), "pizza-roma")) }

    @Test
    fun `a postcode the restaurant delivers to is valid, one outside its areas or of the wrong form is not, and no country is an error`() {
        // A location is selected before the first check.
        location.setSelectedLocation(SelectedLocation.Postcode("1012AB"))
        // The cast throws ClassCastException if the use case returns an error. The test then fails
        // there rather than at the equality.
        assertEquals(Validation.VALID, (check("1012LM") as Result.Success).value)
        assertEquals(Validation.ERROR_OUTSIDE_DELIVERY_AREA, (check("9999ZZ") as Result.Success).value)
        // A letter in the third place breaks the pattern, so the format error is reported rather
        // than an area error.
        assertEquals(Validation.ERROR_INVALID_FORMAT, (check("10A2LM") as Result.Success).value)

        // From here the proxy throws on getCountry.
        country = null
        // The use case must catch the lookup failure and return Result.Error rather than let the
        // exception escape.
        assertTrue(check("1012LM") is Result.Error)
    }
}
