/*
 * Drives the login, create-account and delete-account view models against a BackendServer through
 * AuthTestGraph, checking their LiveData outputs, the account store and the server's stored
 * accounts. Each test instance starts its own server and graph and stops the server afterwards.
 * Logging in follows two steps: the login view model turns the form into a credentials
 * destination, and the shared ActivityResultViewModel performs the sign-in, whose result is handed
 * back to the login view model. Several tests chain these steps, such as creating an account and
 * then logging in with it again.
 */
package com.renvalio.authorization

import activityresult.ActivityResultViewModel
import authapi.LoginRequest
import authentication.LoginResult
import com.renvalio.authorization.ui.activity.ActivityEvent
import com.renvalio.authorization.ui.activity.ActivityResultEvent
import com.renvalio.authorization.ui.fragments.createaccount.model.CreateAccountDestination
import com.renvalio.authorization.ui.fragments.createaccount.viewmodel.CreateAccountViewModel
import com.renvalio.authorization.ui.fragments.login.viewmodel.LoginViewModel
import com.renvalio.stub.BackendServer
import loginmodel.LoginDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.renvalio.authorization.ui.common.DeleteAccountState
import com.renvalio.authorization.ui.fragments.deleteaccount.UiEvent
import viewmodel.DeleteAccountViewModel

@RunWith(RobolectricTestRunner::class)
class LoginAndCreateAccountTest {
    /**
     * Started while the test instance is built, so each test has a fresh server and data; stop()
     * shuts it after the test.
     */
    private val server = BackendServer().start()
    private val graph = AuthTestGraph(server)
    /**
     * The shared view model holds the authentication client and the account store and performs the
     * actual sign-in for every logIn call.
     */
    private val shared = ActivityResultViewModel(graph.authenticationClient, graph.accountStore)

    @After
    fun stop() = server.stop()

    /** The login screen's path: form -> shared sign-in -> result back to the form -> host finishes OK. */
    private fun logIn(email: String, password: String): LoginViewModel {
        // A new LoginViewModel per call, so its destination and error start empty.
        val login = LoginViewModel(graph.eventLogger)
        login.onLoginWithEmail(email, password)
        // The cast requires onLoginWithEmail to have set the credentials destination at once; any
        // other value or null fails the test here.
        val destination = login.destinationData.value as LoginDestination.LoginWithCredentials
        // The username, password and challenge answer from the destination go on to the shared
        // sign-in unchanged.
        shared.onLogin(LoginRequest.Credentials(destination.username, destination.password, destination.challengeAnswer))
        // Waits for the first non-null connect result and feeds it back; that sets the login view
        // model's destination or error.
        login.onConnectResult(graph.await(shared.connectResultData))
        return login
    }

    @Test
    fun `logging in keeps the tokens and ends the flow`() {
        val login = logIn("jamie@example.com", "Secret123!")
        assertEquals(LoginDestination.Finish, login.destinationData.value)
        assertEquals("jamie@example.com", graph.accountStore.email)
        assertNotNull(graph.accountStore.accessToken)
        // Finishing the host after a successful sign-in must produce a Success activity result.
        shared.sendActivityResultEvent(ActivityEvent.ActivityEventType.Finish)
        assertEquals(ActivityResultEvent.Success, shared.activityResultEventData.value)
    }

    @Test
    fun `a wrong password shows the error and signs nobody in`() {
        val login = logIn("jamie@example.com", "wrong")
        // The refusal appears as the login view model's error, and no tokens are stored.
        assertEquals(LoginResult.InvalidCredentials, login.errorData.value)
        assertFalse(graph.accountStore.isLoggedIn())
    }

    @Test
    fun `an account with MFA asks for the code`() {
        val login = logIn("mfa@example.com", "Secret123!")
        // An MFA account ends on the MfaRequired destination without any session being stored.
        assertTrue(login.destinationData.value is LoginDestination.MfaRequired)
        assertFalse(graph.accountStore.isLoggedIn())
    }

    private fun createAccount(email: String, password: String = "NewPass12!"): CreateAccountViewModel {
        val vm = CreateAccountViewModel(graph.accountClient, graph.authenticationClient, graph.accountStore, graph.eventLogger)
        // The account has the fixed names "Sam" and "Lee" and opts in to marketing, which the
        // stored consumer's marketing flag must reflect.
        vm.createAccountInitiated(CreateAccountDestination.CreateAccount(email, password, "Sam", "Lee", true))
        // Returns as soon as any destination is posted; the tests then check which one it is.
        graph.await(vm.destinationData)
        return vm
    }

    @Test
    fun `creating an account stores it, signs it in, and it can log in again`() {
        val vm = createAccount("sam@example.com")
        val autoLogin = vm.destinationData.value as CreateAccountDestination.AutoLoginSuccess
        // Handing the auto-login result back must move the view model to sending the activity
        // result.
        vm.handleAutoLoginSuccess(autoLogin.autoLogin)
        assertEquals(CreateAccountDestination.SendActivityResult, vm.destinationData.value)
        assertEquals("sam@example.com", graph.accountStore.email)
        assertTrue(graph.consumers().any { it["email"].asString == "sam@example.com" && it["marketing"].asBoolean })
        // Clearing the store and logging in again proves the server kept the new account and its
        // password.
        graph.accountStore.clear()
        assertEquals(LoginDestination.Finish, logIn("sam@example.com", "NewPass12!").destinationData.value)
    }

    @Test
    fun `a taken e-mail or a breached password is refused`() {
        // An upper-cased form of an existing address must still count as taken.
        assertEquals(CreateAccountDestination.UserExists, createAccount("JAMIE@example.com").destinationData.value)
        // A breached password makes registration fail with a general error rather than UserExists.
        assertEquals(CreateAccountDestination.RegistrationError, createAccount("new@example.com", "password123").destinationData.value)
        // Neither refused attempt may add a consumer, so the count stays at the two the server's
        // data starts with.
        assertEquals(2, graph.consumers().size)
    }

    @Test
    fun `deleting the account needs a sign-in and removes it`() {
        val signedOut = DeleteAccountViewModel(graph.accountClient, graph.accountStore, graph.eventLogger)
        signedOut.deleteAccount()
        // Without a sign-in the deletion must fail; the wait skips the Loading state to reach the
        // outcome.
        assertEquals(DeleteAccountState.Error, graph.await(signedOut.uiStateData) { it != DeleteAccountState.Loading })
        logIn("jamie@example.com", "Secret123!")
        val vm = DeleteAccountViewModel(graph.accountClient, graph.accountStore, graph.eventLogger)
        vm.deleteAccount()
        // uiEvent holds a wrapper, and getValue unwraps the event inside it.
        assertEquals(UiEvent.NavigateToConfirmation, graph.await(vm.uiEvent).getValue())
        assertFalse(graph.accountStore.isLoggedIn())
        // After deletion the old credentials must be refused; runBlocking calls the suspending
        // login directly.
        assertEquals(LoginResult.InvalidCredentials, kotlinx.coroutines.runBlocking { graph.authenticationClient.login("jamie@example.com", "Secret123!") })
    }
}
