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

@RunWith(RobolectricTestRunner::class)
class PasswordResetAndMfaTest {
    private val server = BackendServer().start()
    private val graph = AuthTestGraph(server)

    @After
    fun stop() = server.stop()

    private fun requestReset(email: String): ForgotPasswordResult {
        val vm = ForgotPasswordViewModel(graph.accountClient, graph.eventLogger)
        vm.forgotPassword.observeForever { }
        vm.inputEmail.value = email
        return graph.await(vm.forgotPassword).getValue()
    }

    @Test
    fun `a reset e-mail is sent for a known address only`() {
        assertTrue(requestReset("jamie@example.com") is ForgotPasswordResult.Success)
        assertTrue(requestReset("nobody@example.com") is ForgotPasswordResult.NoAccount)
        assertEquals(1, server.data.getAsJsonObject("accounts").getAsJsonObject("resets").size())
    }

    @Test
    fun `the MFA code signs in, a wrong code does not`() {
        val mfa = runBlocking { graph.authenticationClient.login("mfa@example.com", "Secret123!") } as LoginResult.MfaRequired
        val code = server.data.getAsJsonObject("accounts").getAsJsonObject("mfa").getAsJsonObject(mfa.mfaToken)["code"].asString
        val vm = MfaViewModel(graph.authenticationClient, graph.accountStore, graph.eventLogger)
        vm.login(mfa.mfaTarget, mfa.mfaToken, "000000".takeIf { it != code } ?: "111111", false)
        assertEquals(MfaUiEvent.FieldError, graph.await(vm.uiEvent).getValue())
        assertFalse(graph.accountStore.isLoggedIn())
        vm.login(mfa.mfaTarget, mfa.mfaToken, " $code ", false)
        assertEquals(MfaUiEvent.Success, graph.await(vm.uiEvent) { it.getValue() != MfaUiEvent.FieldError }.getValue())
        assertEquals("mfa@example.com", graph.accountStore.email)
    }
}
