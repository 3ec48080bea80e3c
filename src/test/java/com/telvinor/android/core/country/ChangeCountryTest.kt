/*
 * Checks ChangeCountry against an in-memory CountryRepository, a real selected-location repository
 * and a real order-mode repository. Changing country selects the new country, clears the selected
 * location and resets the order flow to REGULAR. It forces DELIVERY when the current mode cannot
 * be kept. The assertions run in sequence, each change starting from the state the last one left.
 */
package com.telvinor.android.core.country

import androidx.lifecycle.LiveData
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.RenvaLioCountries
import com.telvinor.android.repositories.dinein.mapper.OrderModeMapper
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ChangeCountryTest {
    /** Countries by iso code; changing country picks one of them. */
    private class Countries(vararg all: Country) : CountryRepository {
        private val byIso = all.associateBy { it.isoCode }
        override var country: Country = all.first()
        override fun changeCountry(countryIso: String) { country = byIso.getValue(countryIso) }
        override fun changeCountry(country: Country) = changeCountry(country.isoCode)
        override suspend fun loadCountries() = TODO()
        override fun loadCurrentCountry() = TODO()
        override val countryLiveData: LiveData<Country> get() = TODO()
        override val countryList: LiveData<List<Country>> get() = TODO()
        override val currentCountry: Country get() = country
        override fun loadRenvaLioCountries() = TODO()
        override var renvaLioCountryList: List<RenvaLioCountries.RenvaLioCountry> = emptyList()
        override fun getStoredCountryCode() = country.isoCode
    }

    /**
     * Only the last country is built with pickupEnabled = false; it drives the forced DELIVERY at
     * 454.
     */
    private val countries = Countries(Country("nl"), Country("de"), Country("at", pickupEnabled = false))
    private val location = SelectedLocationRepositoryImpl(SelectedLocationLocalDataSource())
    private val orderMode = OrderModeAndOrderFlowRepositoryImpl(OrderModeMapper())
    private val changeCountry = ChangeCountry(countries, location, orderMode)

    @Test
    fun changingCountryClearsLocationResetsFlowAndForcesDeliveryWhereNeeded() = runBlocking {
        location.selectedLocation = SelectedLocation.Postcode("1012")
        orderMode.setOrderModeAndOrderFlow(OrderMode.PICKUP, OrderFlow.DINE_IN)

        changeCountry.execute(ChangeCountry.Parameters("de"))
        assertEquals("de", countries.country.isoCode)
        // The new country has pickup enabled, so PICKUP is kept.
        assertEquals(OrderMode.PICKUP, orderMode.orderMode)
        // The DINE_IN flow is reset to REGULAR.
        assertEquals(OrderFlow.REGULAR, orderMode.orderFlow)
        // The selected location is cleared.
        assertNull(location.selectedLocation)

        changeCountry.execute(ChangeCountry.Parameters("at"))
        // Moving to a country without pickup turns PICKUP into DELIVERY.
        assertEquals(OrderMode.DELIVERY, orderMode.orderMode)

        orderMode.setOrderModeAndOrderFlow(OrderMode.DINE_IN, OrderFlow.DINE_IN)
        changeCountry.execute(ChangeCountry.Parameters("nl"))
        // The DINE_IN mode is not kept across a change, even to a country that allows pickup; it
        // becomes DELIVERY.
        assertEquals(OrderMode.DELIVERY, orderMode.orderMode)
    }
}
