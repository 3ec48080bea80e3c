/*
 * Tests the forgot-password, MFA, reset-password and expired-link view models against a
 * BackendServer built into an AuthTestGraph. Reset tokens and MFA codes are read straight from the
 * server's JSON data rather than from any message, and one test edits that data to make a link
 * expire. Where a view model posts several results in turn, the waits pass a predicate that skips
 * the earlier result. Each test instance starts its own server, which is stopped afterwards.
 */
package com.renvalio.authorization

import authentication.LoginResult
import com.renvalio.authorization.ui.fragments.mfa.MfaUiEvent
import com.renvalio.stub.BackendServer
import domain.ForgotPasswordResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodel.ForgotPasswordViewModel
import viewmodel.MfaViewModel
import viewmodel.ResetPasswordExpiredViewModel
import viewmodel.ResetPasswordViewModel
import changepassword.ChangePasswordResult
import com.renvalio.authorization.ui.common.ResetPasswordExpiredState
import com.renvalio.authorization.ui.fragments.resetpassword.UiEvent

@RunWith(RobolectricTestRunner::class)
class PasswordResetAndMfaTest {
    private val server = BackendServer().start()
    private val graph = AuthTestGraph(server)

    @After
    fun stop() = server.stop()

    private fun requestReset(email: String): ForgotPasswordResult {
        val vm = ForgotPasswordViewModel(graph.accountClient, graph.eventLogger)
        // Observed before the e-mail is set so forgotPassword is active when the input arrives;
        // the empty observer is never removed.
        vm.forgotPassword.observeForever { }
        vm.inputEmail.value = email
        // Waits for the first result and unwraps it from its event wrapper.
        return graph.await(vm.forgotPassword).getValue()
    }

    @Test
    fun `a reset e-mail is sent for a known address only`() {
        assertTrue(requestReset("jamie@example.com") is ForgotPasswordResult.Success)
        assertTrue(requestReset("nobody@example.com") is ForgotPasswordResult.NoAccount)
        // Only the known address created a reset entry, so exactly one exists.
        assertEquals(1, server.data.getAsJsonObject("accounts").getAsJsonObject("resets").size())
    }

    @Test
    fun `the MFA code signs in, a wrong code does not`() {
        // Logged in directly through the client to get the MFA target and token; the cast fails
        // the test if MFA is not required.
        val mfa = runBlocking { graph.authenticationClient.login("mfa@example.com", "Secret123!") } as LoginResult.MfaRequired
        // The expected code is read from the server's MFA record stored under that token.
        val code = server.data.getAsJsonObject("accounts").getAsJsonObject("mfa").getAsJsonObject(mfa.mfaToken)["code"].asString
        val vm = MfaViewModel(graph.authenticationClient, graph.accountStore, graph.eventLogger)
        // A code that is surely wrong: "000000", unless that is the real code, in which case
        // "111111" is used.
        vm.login(mfa.mfaTarget, mfa.mfaToken, "000000".takeIf { it != code } ?: "111111", false)
        assertEquals(MfaUiEvent.FieldError, graph.await(vm.uiEvent).getValue())
        assertFalse(graph.accountStore.isLoggedIn())
        // The real code wrapped in spaces, which must be trimmed before it is accepted.
        vm.login(mfa.mfaTarget, mfa.mfaToken, " $code ", false)
        // The predicate skips the FieldError from the first attempt, which uiEvent may still hold.
        assertEquals(MfaUiEvent.Success, graph.await(vm.uiEvent) { it.getValue() != MfaUiEvent.FieldError }.getValue())
        assertEquals("mfa@example.com", graph.accountStore.email)
    }

    private fun resetToken(): String {
        requestReset("jamie@example.com")
        // The newest reset token: Gson's JsonObject keeps keys in insertion order, so the last key
        // belongs to the request just made.
        return server.data.getAsJsonObject("accounts").getAsJsonObject("resets").keySet().last()
    }

    @Test
    fun `the reset link sets a new password once, refusing a breached one`() {
        val token = resetToken()
        val vm = ResetPasswordViewModel(graph.accountClient, graph.eventLogger)
        // A breached password is refused first, and the token must still work for the next
        // attempt.
        vm.changePassword("password123", token)
        assertTrue(graph.await(vm.resetPassword).getValue() is ChangePasswordResult.BreachedCredentials)
        vm.changePassword("Brand2New!", token)
        // Skips the earlier BreachedCredentials result to reach the outcome of the second attempt.
        assertTrue(graph.await(vm.resetPassword) { it.getValue() !is ChangePasswordResult.BreachedCredentials }.getValue() is ChangePasswordResult.Success)
        // The new password must now sign in.
        assertTrue(runBlocking { graph.authenticationClient.login("jamie@example.com", "Brand2New!") } is LoginResult.Success)
        // Reusing the token after a successful reset must be refused as invalid.
        vm.changePassword("Another3!", token)
        assertTrue(graph.await(vm.resetPassword) { it.getValue() !is ChangePasswordResult.Success }.getValue() is ChangePasswordResult.InvalidToken)
    }

    @Test
    fun `an expired reset link is told apart from a good one`() {
        val token = resetToken()
        val expired = ResetPasswordExpiredViewModel(graph.accountClient, graph.eventLogger)
        // A valid token leads on to the reset screen, carrying the account's e-mail.
        expired.checkToken(token)
        assertEquals("jamie@example.com", (graph.await(expired.navigateState).getValue() as com.renvalio.authorization.ui.fragments.resetpasswordexpired.UiEvent.NavigateToResetPassword).email)
        // Setting expiresAt to 0 in the server's data makes the same token expired.
        server.data.getAsJsonObject("accounts").getAsJsonObject("resets").getAsJsonObject(token).addProperty("expiresAt", 0)
        expired.checkToken(token)
        // Skips Loading to reach the outcome of the second check.
        assertEquals(ResetPasswordExpiredState.Expired, graph.await(expired.uiState) { it != ResetPasswordExpiredState.Loading })
        val reset = ResetPasswordViewModel(graph.accountClient, graph.eventLogger)
        reset.changePassword("Brand2New!", token)
        // Resetting with the expired token must send the user to the expired-link screen.
        assertEquals(UiEvent.NavigateToExpired, graph.await(reset.navigateState).getValue())
    }
}
