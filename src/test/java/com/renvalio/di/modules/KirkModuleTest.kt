/*
 * Builds Kirk through KirkModule with a DK production config and checks what each log entry
 * carries and which implementation is chosen. kirk(uiTest) varies only the UI-test flag of
 * AppComponentConfig, and with that flag set the module hands back FakeKirk. The "common"
 * preferences are seeded with an INSTALL_ID before any Kirk is built, and that value shows up as
 * the installation field in entries. Kirk.config is a global that each test checks right after its
 * own build.
 */
package com.renvalio.di.modules

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import appconfig.AppConfiguration
import appconfig.AppInfo
import appconfig.CountryCode
import appconfig.PublishingPlatform
import authorization.AuthorizationLocalRedactor
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.JetBuildConfig
import com.renvalio.kirk.Kirk
import environment.EnvType
import environment.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KirkModuleTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Runs when the field is initialized and uses commit(), so the installation id is stored
     * before kirk() reads these preferences.
     */
    private val prefs = app.getSharedPreferences("common", Context.MODE_PRIVATE).apply { edit().putString("INSTALL_ID", "inst-1").commit() }
    private val build = JetBuildConfig(false, EnvType.LIVE, CountryCode.DK)
    private val config = AppConfiguration(false, CountryCode.DK, Environment.PRODUCTION)

    private fun kirk(uiTest: Boolean): Kirk {
        val module = KirkModule()
        // The positional arguments are enableAnalytics = true, isRunningUiTest = uiTest and
        // isRunningJetTestRunner = false, following the named order used in
        // StartUpInitializersTest.
        val componentConfig = AppComponentConfig(true, uiTest, false, app, build, config, CountryCode.DK, Environment.PRODUCTION, PublishingPlatform.GOOGLE)
        return module.provideKirk(
            build, app, Environment.PRODUCTION, prefs, config, componentConfig, AppInfo("app", "dk", "1.2", 12, "release"),
            CountryCode.DK, module.provideLocalRedactors(AuthorizationLocalRedactor()),
        )
    }

    @Test
    fun `entries carry the app fields without sign-in secrets, remote config outside UI tests`() {
        val kirk = kirk(uiTest = false)
        // The message embeds a bearer token and a password so that the local redactor has
        // something to remove.
        kirk.log(mapOf("message" to "call failed: Authorization: Bearer abc.def password=hunter2"))

        val entry = kirk.entries.single()
        assertEquals("DK", entry["je_tenant"])
        assertEquals("inst-1", entry["je_installation"])
        assertEquals("production", entry["je_environment"])
        assertEquals("Error", entry["je_logtype"])
        // Only the token after "Bearer" and the password value are replaced by "[REDACTED]"; the
        // rest of the message is kept.
        assertEquals("call failed: Authorization: Bearer [REDACTED] password=[REDACTED]", entry["message"])
        // Outside UI tests, the global config takes its URL from the AppConfiguration's
        // kirkSettings.
        assertEquals(config.kirkSettings.url, Kirk.config?.url)
    }

    @Test
    fun `UI tests get the fake Kirk with the offline config`() {
        assertTrue(kirk(uiTest = true) is FakeKirk)
        // The fake build leaves the global config without a URL.
        assertEquals(null, Kirk.config?.url)
    }
}
