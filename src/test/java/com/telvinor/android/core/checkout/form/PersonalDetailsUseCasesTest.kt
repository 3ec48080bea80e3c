/*
 * Saves personal details through SavePersonalDetails, reads them back with GetPersonalDetails and
 * validates them with ValidatePersonalDetailsForm. Each call gets its own new repository, so the
 * values travel between calls through the local data source, not through a shared instance. Once a
 * user is signed in, the read returns the account's email in place of the saved one. Validation
 * reports its results as a list with one entry per field.
 */
package com.telvinor.android.core.checkout.form

import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper
import com.telvinor.android.core.checkout.form.personaldetails.model.EmailAddress
import com.telvinor.android.core.checkout.form.personaldetails.model.FullName
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.model.PhoneNumber
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SavePersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.validator.EmailAddressValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.FullNameValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.PersonalDetailsValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.PhoneNumberValidator
import com.telvinor.android.core.checkout.form.usecase.ValidatePersonalDetailsForm
import com.telvinor.android.repositories.checkout.personaldetails.datasource.PersonalDetailsLocalDataSource
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepositoryImpl
import com.telvinor.android.util.CompletableResult
import com.telvinor.android.util.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonalDetailsUseCasesTest {
    /**
     * As the first declaration, this runs before the users field is built.
     */
    init { Prefs.init(ApplicationProvider.getApplicationContext()) }

    private val users = UserRepositoryImpl(CoroutineContextProvider())

    /** A new repository a call, as the order-flow component hands them out. */
    private fun repository() = PersonalDetailsRepository(PersonalDetailsLocalDataSource())

    @Test
    fun savedDetailsAreReadBackAndValidatedWithTheSignedInEmailFirst() = runBlocking {
        // The phone number is empty: saving still completes, and validation flags it later.
        val details = PersonalDetails(FullName("Jan de Vries"), EmailAddress("jan@example.nl"), PhoneNumber(""))
        assertEquals(CompletableResult.Completed, SavePersonalDetails(repository(), PersonalDetailsMapper()).execute(details))

        // No user is signed in, so the details come back exactly as saved.
        assertEquals(Result.Success(details), GetPersonalDetails(repository(), PersonalDetailsMapper(), users).execute())
        // The signed-in user has a different email, and the read replaces only the email.
        users.setUser(User(firstName = "Jan", lastName = "de Vries", email = "jan@account.nl", token = "t"))
        assertEquals(
            Result.Success(details.copy(emailAddress = EmailAddress("jan@account.nl"))),
            GetPersonalDetails(repository(), PersonalDetailsMapper(), users).execute()
        )

        val validator = PersonalDetailsValidator(FullNameValidator(), EmailAddressValidator(), PhoneNumberValidator())
        // The cast throws if validation returns an error; value is the list of per-field results.
        val validation = (ValidatePersonalDetailsForm(repository(), PersonalDetailsMapper(), validator).execute() as Result.Success).value
        // The third entry is the phone field, and the empty number gives ERROR_EMPTY.
        assertEquals(PhoneNumberValidator.Validation.ERROR_EMPTY, validation[2])
    }
}
