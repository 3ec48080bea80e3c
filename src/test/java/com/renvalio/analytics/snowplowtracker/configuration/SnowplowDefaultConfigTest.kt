/*
 * Decodes the raw Snowplow configuration resource that snowplowEnvironment picks for a given
 * AppInfo and checks the namespace of its single configuration bundle. The region is fixed by the
 * file mapping passed in, and the environment comes from the AppInfo.
 */
package com.renvalio.analytics.snowplowtracker.configuration

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import appconfig.AppInfo
import com.renvalio.analytics.snowplowtracker.configuration.model.Configuration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnowplowDefaultConfigTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * files maps the chosen environment to a raw resource id; single() fails unless the decoded
     * configuration has exactly one bundle.
     */
    private fun namespaceOf(files: (SnowplowEnvironment) -> Int, appInfo: AppInfo): String =
        Json.decodeFromStream<Configuration>(context.resources.openRawResource(files(snowplowEnvironment(appInfo))))
            .configurationBundle.single().namespace

    @Test
    fun `the raw default configuration is chosen by region and environment`() {
        // By these cases, DEV selects the debug file, PROD with a -debug version and debug build
        // selects staging, and PROD with a release build selects production.
        assertEquals("eu-debug", namespaceOf(europeanFiles, AppInfo("app", "DEV", "1.0", 1, "release")))
        assertEquals("ap-staging", namespaceOf(asianPacificFiles, AppInfo("app", "PROD", "1.0-debug", 1, "debug")))
        assertEquals("eu-production", namespaceOf(europeanFiles, AppInfo("app", "PROD", "1.0", 1, "release")))
    }
}
