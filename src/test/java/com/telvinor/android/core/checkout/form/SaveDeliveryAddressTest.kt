/*
 * Exercises SaveDeliveryAddress and GetDeliveryAddress over an in-memory Room ApplicationDatabase,
 * and GetCheckoutFormMode over an in-memory mode repository. All three share one
 * SelectedLocationRepositoryImpl, so the selected area decides which saved address is read back
 * and which form mode applies. Saving also writes to the mode repository: a postcode that fails
 * PostcodeValidator puts that country and area back to FULL_FORM. The two tests rely on the order
 * of calls within each method, since every step reads the state left by the one before.
 */
package com.telvinor.android.core.checkout.form

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SaveDeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormMode
import com.telvinor.android.domain.checkoutform.deliveryaddress.City
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.checkoutform.deliveryaddress.Postcode
import com.telvinor.android.domain.checkoutform.deliveryaddress.StreetNameAndHouseNumber
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.addresses.AddressFormatterImpl
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryAddressLocalDataSource
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.checkout.formmode.datasource.CheckoutFormModeMemoryDataSource
import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.database.ApplicationDatabase
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl
import com.telvinor.android.util.CompletableResult
import com.telvinor.android.util.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The address typed at checkout is kept per delivery area, and a postcode that fails the check brings back the full form. */
@RunWith(RobolectricTestRunner::class)
class SaveDeliveryAddressTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), ApplicationDatabase::class.java).build()
    private val country = Country("nl", countryInternalCode = "1", postcodePattern = "[1-9][0-9]{3}[A-Z]{2}")
    /**
     * Answers both getCountry and getCurrentCountry with the same fixed country, so either member
     * the use cases call returns it. Any other member throws with its name.
     */
    private val countries = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CountryRepository::class.java)) { _, m, _ ->
        if (m.name == "getCountry" || m.name == "getCurrentCountry") country else error(m.name)
    } as CountryRepository
    /**
     * One instance shared by save, getMode and the reader built at 180, so setting the area here
     * moves all of them together.
     */
    private val location = SelectedLocationRepositoryImpl(SelectedLocationLocalDataSource())
    private val addresses = DeliveryAddressRepository(DeliveryAddressLocalDataSource(db))
    private val modes = CheckoutFormModeRepository(CheckoutFormModeMemoryDataSource())
    /**
     * Needs the same PostcodeValidator rules as the country's pattern, because a failed check is
     * what resets the form mode.
     */
    private val save = SaveDeliveryAddress(addresses, location, modes, countries, PostcodeValidator(), DeliveryAddressMapper(AddressFormatterImpl()))
    private val getMode = GetCheckoutFormMode(countries, location, modes)

    /**
     * The id, street, city and floor are fixed and only the postcode varies. The equality at 181
     * therefore proves that every field survives the round trip and that the later save won.
     */
    private fun address(postcode: String) =
        DeliveryAddress("a-1", StreetNameAndHouseNumber("Damrak 1"), Postcode(postcode), City("Amsterdam"), floor = "2")

    @Test
    fun theAddressIsKeptForTheSelectedAreaAndReadBack() = runBlocking {
        // With no selected location the save fails with CompletableResult.Error, so an area must
        // be selected before anything is stored.
        assertTrue(save.execute(address("1011AB")) is CompletableResult.Error)
        // The selected area is a four-digit prefix, while the saved postcodes carry letters as
        // well.
        location.setSelectedLocation(SelectedLocation.Postcode("1011"))
        assertEquals(CompletableResult.Completed, save.execute(address("1011AB")))
        // A second save under the same area replaces the first. The read at 181 returns the 1011AC
        // address, not 1011AB.
        assertEquals(CompletableResult.Completed, save.execute(address("1011AC")))

        val get = GetDeliveryAddress(addresses, location, countries, DeliveryAddressMapper(AddressFormatterImpl()))
        assertEquals(Result.Success(address("1011AC")), get.execute())
        location.setSelectedLocation(SelectedLocation.Postcode("2000"))
        // An area with nothing saved gives Result.Error with the literal message "Not found".
        assertEquals(Result.Error("Not found"), get.execute())
    }

    @Test
    fun aPostcodeThatFailsTheCheckPutsTheAreaBackToTheFullForm() = runBlocking {
        location.setSelectedLocation(SelectedLocation.Postcode("1011"))
        // An area with no stored mode reports FULL_FORM.
        assertEquals(Result.Success(CheckoutFormMode.FULL_FORM), getMode.execute())
        // Stored under the country's iso code and the selected area, the same pair the use case
        // derives from the proxy and the location. A different key would leave getMode unaware of
        // this value.
        modes.set("nl", "1011", CheckoutFormMode.SUMMARIZED)

        save.execute(address("1011AB"))
        // A postcode that passes the check leaves SUMMARIZED in place.
        assertEquals(Result.Success(CheckoutFormMode.SUMMARIZED), getMode.execute())
        // Two digits fail the pattern. The save's own result is not asserted, only its effect on
        // the mode.
        save.execute(address("10"))
        assertEquals(Result.Success(CheckoutFormMode.FULL_FORM), getMode.execute())
    }
}
