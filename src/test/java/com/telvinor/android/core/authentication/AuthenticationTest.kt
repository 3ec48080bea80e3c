/*
 * Runs the login use case and the account registration use case against a local web service stub,
 * then checks what each left in the in-memory repositories. JUnit makes a new instance for each
 * test, so each test starts its own stub in a field initialiser and stops it in tearDown. setUp
 * builds the request helper from the stub's URL and the user info repository on top of it.
 * authenticateUser wires a new AuthenticateUser around these, an in-memory Room database and
 * reflective proxies for client ids and country. The users, personal details and form mode
 * repositories are fields shared by the use case and the assertions, so each test reads back
 * exactly the state the use case wrote.
 */
package com.telvinor.android.core.authentication

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.repositories.addresses.AddressFormatterImpl
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.repositories.authentication.AuthenticationRepository
import com.telvinor.android.repositories.authentication.datasource.AuthenticationDataSource
import com.telvinor.android.repositories.authentication.mapper.UserLoginMapper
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
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepositoryImpl
import com.telvinor.android.repositories.userinfo.UserInfoRepositoryImpl
import com.telvinor.android.repositories.userinfo.datasources.UserInfoParameters
import com.telvinor.android.repositories.userinfo.datasources.UserInfoRemoteDataSource
import com.telvinor.android.repositories.userinfo.fallback.UserAddressMapper
import com.telvinor.android.repositories.userregistration.UserRegistrationRepositoryImpl
import com.telvinor.android.repositories.userregistration.datasource.UserRegistrationDataSource
import com.telvinor.android.repositories.userregistration.mapper.UserRegistrationMapper
import com.telvinor.android.usecase.RegisterUser
import com.telvinor.android.util.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration
import support.standInRequestHelper

/** Logging in and creating an account in the older flow, against the web service stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthenticationTest {
    /**
     * Started while the fields are initialised, so each test instance has its own stub. Its url
     * feeds the configuration in setUp, and the first test reads its calls list.
     */
    private val server = BackendServer().start()
    /**
     * The only country the proxied CountryRepository hands out. Its code "nl" is also the key the
     * first test uses for form modes.
     */
    private val netherlands = Country("nl", countryInternalCode = "1", sitecode = 1)
    private val users = UserRepositoryImpl(CoroutineContextProvider())
    private val personalDetails = PersonalDetailsRepository(PersonalDetailsLocalDataSource())
    private val formModes = CheckoutFormModeRepository(CheckoutFormModeMemoryDataSource())
    /**
     * These are lateinit because they need the stub's configuration, which is only built in setUp.
     * Reading them before setUp has run throws.
     */
    private lateinit var requestHelper: RequestHelper
    private lateinit var userInfo: UserInfoRepositoryImpl

    @Before
    fun setUp() {
        // Runs before each test, after the field initialisers, with the Robolectric application
        // context.
        Prefs.init(ApplicationProvider.getApplicationContext())
        val configuration = standInConfiguration(server.url)
        requestHelper = standInRequestHelper(configuration)
        userInfo = UserInfoRepositoryImpl(UserInfoRemoteDataSource(requestHelper, UserAddressMapper()))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds a JDK dynamic proxy for interface T. Each method on it returns answer(method name),
     * whatever its arguments. The lambdas used here ignore the name, so proxy<ClientIdsRepository>
     * { "client-1" } returns that string from every call. A call whose return type does not fit
     * the answer fails when it is made.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Builds a new AuthenticateUser, with its own in-memory database, each time it is called. The
     * delivery addresses stored by one call are therefore not seen by the next, while users,
     * details and form modes live on in the shared fields.
     */
    private fun authenticateUser(): AuthenticateUser {
        val dataSource = AuthenticationDataSource(requestHelper)
        // The social providers' sign-out is not part of a password login.
        val authentication = object : AuthenticationRepository {
            // Password and social login go straight to the data source that talks to the stub.
            override suspend fun login(email: String, password: String, clientId: String, country: Country) = dataSource.login(email, password, clientId, country)
            override suspend fun socialLogin(socialType: com.telvinor.android.repositories.user.UserSocialType, socialToken: String, clientId: String, country: Country) =
                dataSource.socialLogin(socialType, socialToken, clientId, country)
            override fun logoutFromFacebook() = Unit
            override fun logoutFromGoogle() = Unit
        }
        // This database holds the delivery addresses for as long as this use case lives. Nothing
        // here closes it.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), ApplicationDatabase::class.java).build()
        return AuthenticateUser(
            authentication, proxy<ClientIdsRepository> { "client-1" }, proxy<CountryRepository> { netherlands }, users, userInfo,
            DeliveryAddressRepository(DeliveryAddressLocalDataSource(db)), DeliveryAddressMapper(AddressFormatterImpl()), formModes, personalDetails,
            UserLoginMapper(), UserAddressMapper()
        )
    }

    @Test
    fun `a login stores the user, their addresses of the country and the checkout details`() {
        // A form mode is stored first so the test can see the login remove it. After a successful
        // login, the entry for country nl and area 1015 is gone.
        formModes.set("nl", "1015", CheckoutFormMode.SUMMARIZED)
        // The cast to Result.Success throws if the login is refused, so the cast acts as the first
        // assertion.
        val login = runBlocking { authenticateUser().execute(AuthenticateUser.Params("jamie@example.com", "secret-jamie")) } as Result.Success
        assertEquals("token-jamie", login.value.user.token)
        assertTrue(users.user.isLoggedIn)
        assertEquals("Jamie Visser", personalDetails.personalDetails.fullName)
        assertNull(formModes.get("nl", "1015"))
        // The addresses came with the login: asking for them needs no other call.
        val addresses = runBlocking { userInfo.getAddresses(UserInfoParameters("jamie@example.com", "token-jamie", netherlands)) }
        // The address list comes from what the login stored and holds exactly one entry, a-1.
        assertEquals(listOf("a-1"), addresses.successBody!!.map { it.addressId })
        // The stub saw exactly one request, and its form field var1 names the login action. This
        // shows that getAddresses made no request of its own.
        assertEquals(listOf("login"), server.calls.map { it.form()["var1"] })
    }

    @Test
    fun `a wrong password or an unverified account is refused and stores nothing`() {
        // The stub refuses the wrong password with code 401, which arrives as a RequestError
        // inside the Error result.
        val wrong = runBlocking { authenticateUser().execute(AuthenticateUser.Params("jamie@example.com", "guess")) } as Result.Error
        assertEquals(401, (wrong.throwable as RequestError).errorCode)
        // For an unverified account, the error message carries the service's code text rather than
        // an HTTP status.
        val unverified = runBlocking { authenticateUser().execute(AuthenticateUser.Params("sam@example.com", "secret-sam")) } as Result.Error
        assertEquals("ACCOUNT_NOT_VERIFIED", unverified.message)
        // After both refusals nothing has been stored: no user is logged in and the full name is
        // still empty.
        assertFalse(users.user.isLoggedIn)
        assertEquals("", personalDetails.personalDetails.fullName)
    }

    @Test
    fun `a new account needs no verification and a second one for the same address is refused`() {
        // RegisterUser is built from the registration data source on the stub, a fake config with
        // language NL whose only country is the one above, and the mapper.
        val register = RegisterUser(UserRegistrationRepositoryImpl(UserRegistrationDataSource(requestHelper)),
            FakeConfigRepository(Language.NL, listOf(netherlands)) { netherlands }, UserRegistrationMapper())
        val created = runBlocking { register.execute(RegisterUser.Params("Kim Jansen", "kim@example.com", "secret-kim")) } as Result.Success
        assertFalse(created.value.verificationRequired)
        // The second registration uses the same email address in other letter case and a different
        // password. It is still refused, so the in-use check ignores case.
        val again = runBlocking { register.execute(RegisterUser.Params("Kim Jansen", "KIM@example.com", "other")) } as Result.Error
        assertEquals("EMAIL_IN_USE", again.message)
    }
}
