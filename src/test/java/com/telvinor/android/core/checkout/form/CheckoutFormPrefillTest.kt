/*
 * Exercises the checkout form use cases on real repositories over in-memory stores.
 * PrefillCheckoutForm picks the mode the form opens in, and GetCheckoutFormDescription builds the
 * card's text. SaveDeliveryAddress followed by UpdateSelectedLocationOnCheckout moves the selected
 * location to the postcode of a typed address. The fields form one shared graph: the selected
 * location, addresses, form modes, prefill address, user and order mode repositories are handed to
 * several use cases. Whatever one step sets, such as a user, a prefill address or an order mode,
 * is therefore what the next call reads. The country and user info repositories are reflective
 * proxies that throw on any method they do not answer.
 */
package com.telvinor.android.core.checkout.form

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SaveDeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.CityValidator
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.DeliveryAddressValidator
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.StreetNameAndHouseNumberValidator
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper
import com.telvinor.android.core.checkout.form.personaldetails.validator.EmailAddressValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.FullNameValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.PersonalDetailsValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.PhoneNumberValidator
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormDescription
import com.telvinor.android.core.checkout.form.usecase.PrefillCheckoutForm
import com.telvinor.android.core.checkout.overview.UpdateSelectedLocationOnCheckout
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
import com.telvinor.android.repositories.checkout.personaldetails.datasource.PersonalDetailsLocalDataSource
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.database.ApplicationDatabase
import com.telvinor.android.repositories.dinein.mapper.OrderModeMapper
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.prefilladdress.datasource.PrefillAddressLocalDataSource
import com.telvinor.android.repositories.prefilladdress.model.PrefillAddress
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepositoryImpl
import com.telvinor.android.repositories.userinfo.UserInfoRepository
import com.telvinor.android.util.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checkout form as it opens (prefilled, summarised or in full), its card's text, and an address moved to its postcode's area. */
@RunWith(RobolectricTestRunner::class)
class CheckoutFormPrefillTest {
    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so Prefs is set up
     * before any field below is built.
     */
    init { Prefs.init(ApplicationProvider.getApplicationContext()) }

    /**
     * An in-memory database for the delivery addresses, which nothing here closes.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), ApplicationDatabase::class.java).build()
    /**
     * postcodePattern accepts four digits, the first not zero, followed by two capital letters,
     * such as 1011AB or 1012JS.
     */
    private val country = Country("nl", countryInternalCode = "1", postcodePattern = "[1-9][0-9]{3}[A-Z]{2}")
    /**
     * Answers getCountry and getCurrentCountry with the country above. Any other method throws
     * with its name, so an unexpected call fails the test.
     */
    private val countries = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CountryRepository::class.java)) { _, m, _ ->
        if (m.name == "getCountry" || m.name == "getCurrentCountry") country else error(m.name)
    } as CountryRepository
    /**
     * Starts with postcode 1011AB selected, at coordinates 52.37 and 4.89, with a location name.
     */
    private val location = SelectedLocationRepositoryImpl(SelectedLocationLocalDataSource()).apply {
        setSelectedLocation(SelectedLocation.Postcode("1011AB", 52.37, 4.89, "Damrak"))
    }
    private val addresses = DeliveryAddressRepository(DeliveryAddressLocalDataSource(db))
    private val modes = CheckoutFormModeRepository(CheckoutFormModeMemoryDataSource())
    private val prefillAddress = PrefillAddressRepository(PrefillAddressLocalDataSource())
    private val users = UserRepositoryImpl(CoroutineContextProvider())
    /**
     * Delivery is the starting order mode; the first test switches it to pickup at the end.
     */
    private val orderMode = OrderModeAndOrderFlowRepositoryImpl(OrderModeMapper()).apply { setOrderModeAndOrderFlow(OrderMode.DELIVERY) }
    private val mapper = DeliveryAddressMapper(AddressFormatterImpl())
    /**
     * Each call returns a new repository, so the prefill and description use cases hold different
     * instances.
     */
    private fun details() = PersonalDetailsRepository(PersonalDetailsLocalDataSource())
    /**
     * Every call throws with the method name, so a passing test shows its paths made no call on
     * user info.
     */
    private val userInfo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserInfoRepository::class.java)) { _, m, _ -> error(m.name) } as UserInfoRepository
    /**
     * Built from the shared repositories and the three address validators and three
     * personal-details validators.
     */
    private val prefill = PrefillCheckoutForm(
        addresses, details(), location, prefillAddress, countries, userInfo, users, modes, mapper, PersonalDetailsMapper(),
        DeliveryAddressValidator(StreetNameAndHouseNumberValidator(), PostcodeValidator(), CityValidator()),
        PersonalDetailsValidator(FullNameValidator(), EmailAddressValidator(), PhoneNumberValidator()), orderMode
    )
    private val description = GetCheckoutFormDescription(countries, addresses, location, mapper, details(), PersonalDetailsMapper(), orderMode)

    @Test
    fun aSignedInDeliveryWithTheListsAddressOpensSummarised() = runBlocking {
        // With nothing to prefill and no user, the form opens in full and the card text is empty.
        assertEquals(Result.Success(CheckoutFormMode.FULL_FORM), prefill.execute())
        assertEquals(Result.Success(""), description.execute())

        // A prefill address without an id for the selected postcode, then a signed-in user with
        // name, email, phone and token.
        prefillAddress.setPrefillAddress(PrefillAddress(null, "Damrak 1", "1011AB", "Amsterdam"))
        users.setUser(User(firstName = "Jan", lastName = "de Vries", email = "jan@example.nl", phone = "0612345678", token = "t"))
        // With both in place, the form opens summarised.
        assertEquals(Result.Success(CheckoutFormMode.SUMMARIZED), prefill.execute())
        // The card lists first and last name joined by a space, then email, phone and the address
        // as street, postcode and city, each on its own line.
        assertEquals(
            Result.Success("Jan de Vries\njan@example.nl\n0612345678\nDamrak 1, 1011AB Amsterdam"),
            description.execute()
        )
        // For pickup, the address line is left out.
        orderMode.setOrderModeAndOrderFlow(OrderMode.PICKUP)
        assertEquals(Result.Success("Jan de Vries\njan@example.nl\n0612345678"), description.execute())
    }

    @Test
    fun anAddressTypedWithAnotherAreasPostcodeMovesTheLocationThere() = runBlocking {
        // Its postcode, 1012JS, differs from the selected 1011AB.
        val typed = DeliveryAddress(null, StreetNameAndHouseNumber("Dam 1"), Postcode("1012JS"), City("Amsterdam"))
        // The address is saved first, and the location is then updated from what was saved.
        SaveDeliveryAddress(addresses, location, modes, countries, PostcodeValidator(), mapper).execute(typed)
        UpdateSelectedLocationOnCheckout(location, addresses, countries).execute()

        // The postcode becomes 1012JS, the coordinates and location name are kept, and the typed
        // postcode appears again in the last field.
        assertEquals(SelectedLocation.Postcode("1012JS", 52.37, 4.89, "Damrak", null, "1012JS"), location.getSelectedLocation())
        // Reading back under the new location returns the typed address unchanged.
        assertEquals(Result.Success(typed), GetDeliveryAddress(addresses, location, countries, mapper).execute())
    }
}
