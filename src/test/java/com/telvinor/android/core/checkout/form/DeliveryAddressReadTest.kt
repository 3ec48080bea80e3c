/*
 * Checks that GetDeliveryAddress reads the address row stored under the current country's code and
 * the selected location's postcode. It reports an error when no location is selected or when no
 * row matches. One row is written straight through the DAO, and the country repository is a proxy
 * that answers only getCurrentCountry. The selected location is changed between calls to reach
 * each case.
 */
package com.telvinor.android.core.checkout.form

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.repositories.addresses.AddressFormatterImpl
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress
import com.telvinor.android.domain.checkoutform.deliveryaddress.City
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.checkoutform.deliveryaddress.Postcode
import com.telvinor.android.domain.checkoutform.deliveryaddress.StreetNameAndHouseNumber
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryAddressLocalDataSource
import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressData
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.database.ApplicationDatabase
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl
import com.telvinor.android.util.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeliveryAddressReadTest {
    @Test
    fun theAddressStoredForTheSelectedAreaOfTheCountryIsRead() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), ApplicationDatabase::class.java).build()
        // The row is keyed by country NL and area 1011, with street, postcode 1011AB and city,
        // floor 2 in a later field, and the other fields null.
        db.deliveryAddressDao().upsertDeliveryAddressData(
            DeliveryAddressData("NL", "1011", null, "Damrak 1", "1011AB", "Amsterdam", null, null, null, null, null, "2", null, null, null)
        )
        // Only getCurrentCountry is answered, with NL; any other call throws with the method name.
        val countries = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CountryRepository::class.java)) { _, m, _ ->
            if (m.name == "getCurrentCountry") Country("NL") else error(m.name)
        } as CountryRepository
        val location = SelectedLocationRepositoryImpl(SelectedLocationLocalDataSource())
        val getAddress = GetDeliveryAddress(DeliveryAddressRepository(DeliveryAddressLocalDataSource(db)), location, countries, DeliveryAddressMapper(AddressFormatterImpl()))

        // No location is selected yet, so the error says the delivery area is missing.
        assertEquals(Result.Error("Missing delivery area"), getAddress.execute())
        // Postcode 1011 matches the row's area, so the stored fields come back wrapped in value
        // types, the floor included.
        location.setSelectedLocation(SelectedLocation.Postcode("1011"))
        assertEquals(
            Result.Success(DeliveryAddress(null, StreetNameAndHouseNumber("Damrak 1"), Postcode("1011AB"), City("Amsterdam"), floor = "2")),
            getAddress.execute()
        )
        // Postcode 2000 has no row in NL, so the result is Not found rather than the missing-area
        // error.
        location.setSelectedLocation(SelectedLocation.Postcode("2000"))
        assertEquals(Result.Error("Not found"), getAddress.execute())
    }
}
