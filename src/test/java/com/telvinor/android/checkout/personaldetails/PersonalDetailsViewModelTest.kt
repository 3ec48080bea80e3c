/*
 * Builds PersonalDetailsViewModel from real use cases, validators and repositories. The exceptions
 * are the country repository, a proxy that answers only getCountry, and a config repository that
 * returns the same country. The selected location is set to a postcode before the view model is
 * created, so GetCheckoutFormMode can read both the country and the location. The view model's
 * work finishes off the main thread, so each step is followed by settle. settle spins the main
 * looper in short rounds until the results have been posted.
 */
package com.telvinor.android.checkout.personaldetails

import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper
import com.telvinor.android.core.checkout.form.personaldetails.model.EmailAddress
import com.telvinor.android.core.checkout.form.personaldetails.model.FullName
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.model.PhoneNumber
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidEmailAddress
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidFullName
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidPhoneNumber
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SavePersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.validator.EmailAddressValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.FullNameValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.PhoneNumberValidator
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormMode
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.checkout.formmode.datasource.CheckoutFormModeMemoryDataSource
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository
import com.telvinor.android.repositories.checkout.personaldetails.datasource.PersonalDetailsLocalDataSource
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.user.UserRepositoryImpl
import com.telvinor.android.usecase.IsLoggedIn
import com.telvinor.android.util.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The checkout's personal details card: what it flags while typing in the full form, and what it keeps. */
@RunWith(RobolectricTestRunner::class)
class PersonalDetailsViewModelTest {
    /**
     * Kotlin runs init blocks and property initializers in the order they are written, so Prefs is
     * set up before any repository below is built.
     */
    init { Prefs.init(ApplicationProvider.getApplicationContext()) }

    private val country = Country("nl", countryInternalCode = "1")
    /**
     * getCountry returns the "nl" country with internal code "1". Every other call, including
     * toString and hashCode, throws IllegalStateException with the method's name.
     */
    private val countries = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CountryRepository::class.java)) { _, m, _ ->
        if (m.name == "getCountry") country else error(m.name)
    } as CountryRepository
    private val location = SelectedLocationRepositoryImpl(SelectedLocationLocalDataSource()).apply {
        setSelectedLocation(SelectedLocation.Postcode("1011"))
    }
    private val users = UserRepositoryImpl(CoroutineContextProvider())
    /**
     * Each call makes a new repository and data source. The second test therefore reads through a
     * different instance than the one SavePersonalDetails wrote to, and a match shows that the
     * details outlive the repository object.
     */
    private fun details() = PersonalDetailsRepository(PersonalDetailsLocalDataSource())
    private val viewModel = PersonalDetailsViewModel(
        FakeConfigRepository { country },
        GetPersonalDetails(details(), PersonalDetailsMapper(), users),
        SavePersonalDetails(details(), PersonalDetailsMapper()),
        IsValidFullName(FullNameValidator()),
        IsValidEmailAddress(EmailAddressValidator()),
        IsValidPhoneNumber(PhoneNumberValidator()),
        IsLoggedIn(users),
        GetCheckoutFormMode(countries, location, CheckoutFormModeRepository(CheckoutFormModeMemoryDataSource())),
        CoroutineContextProvider()
    )

    /**
     * Twenty rounds of idling the main looper and sleeping 10 ms give about 200 ms of real time.
     * There is no completion check, so work slower than that would be missed.
     */
    private fun settle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }

    @Test
    fun anEmptyNameIsFlaggedInTheFullFormOnlyOnceTheNameWasChecked() {
        // On the first check, an empty name is not flagged: the value stays null.
        viewModel.validateFullName("")
        settle()
        assertNull(viewModel.fullNameValidation.value)
        viewModel.validateFullName("Jan")
        settle()
        // Once a name has been checked, later results are published.
        assertEquals(FullNameValidator.Validation.VALID, viewModel.fullNameValidation.value)
        viewModel.validateFullName("")
        settle()
        // An empty name is now reported as ERROR_EMPTY instead of being ignored.
        assertEquals(FullNameValidator.Validation.ERROR_EMPTY, viewModel.fullNameValidation.value)
    }

    @Test
    fun typedDetailsAreKeptAndThePageIsCheckedAgain() {
        var checks = 0
        // validateCheckoutPage has no value yet, so the observer counts only emissions caused by
        // updateValues.
        viewModel.validateCheckoutPage.observeForever { checks++ }
        viewModel.updateValues("Jan de Vries", "jan@example.nl", "0612345678")
        settle()
        assertEquals(1, checks)
        // The saved details must read back as a Success holding all three typed values.
        assertEquals(
            Result.Success(PersonalDetails(FullName("Jan de Vries"), EmailAddress("jan@example.nl"), PhoneNumber("0612345678"))),
            runBlocking { GetPersonalDetails(details(), PersonalDetailsMapper(), users).execute() }
        )
    }
}
