/*
 * Checks the debug feature flag screen end to end under Robolectric. The build country comes from
 * the Hilt app component, the debug access initializer registers a dynamic shortcut, and the
 * shortcut's intent launches the flag activity. The test reads the first switch in the flag
 * category, toggles it and checks the override stored in the debug flag store. It then filters the
 * list by text.
 */
package com.renvalio.configuration

import android.app.Application
import android.os.Looper
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import androidx.test.core.app.ApplicationProvider
import appconfig.CountryCode
import com.renvalio.configuration.flags.feature.FeatureFlagActivity
import com.renvalio.configuration.flags.feature.FeatureFlagFragment
import com.renvalio.di.AppComponent
import com.renvalio.di.bootstrapping.initializers.DebugAccessInitializer
import com.renvalio.di.config.JetBuildConfig
import dagger.hilt.EntryPoints
import environment.EnvType
import flagstore.DebugPreferencesFlagStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeatureFlagScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun `the debug shortcut opens the flags of the build country, searchable, and a toggle is kept as an override`() {
        // The country is read from the app's own component, so the expected default below follows
        // whatever country the build uses.
        val country = EntryPoints.get(app, AppComponent::class.java).countryCode()
        DebugAccessInitializer(app, JetBuildConfig(true, EnvType.LIVE, country)).initialize()
        // single throws unless exactly one shortcut has this id.
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(app).single { it.id == "debug_feature_flags" }
        val activity = Robolectric.buildActivity(FeatureFlagActivity::class.java, shortcut.intent).setup().get()
        // Idling the main looper lets pending fragment and preference work finish before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentByTag("FeatureFlagFragment") as FeatureFlagFragment
        val category = fragment.findPreference<PreferenceCategory>(activity.getString(com.renvalio.configuration.flags.feature.R.string.flags_category_key))!!
        val flag = category.getPreference(0) as SwitchPreferenceCompat
        assertEquals("global_menu_fsa", flag.title)
        assertEquals(country == CountryCode.UK, flag.isChecked) // on in the UK only

        flag.performClick()
        // After one click the stored value is the opposite of the default, so the override reads
        // true outside the UK and false in it.
        assertEquals(country != CountryCode.UK, DebugPreferencesFlagStore.create(true, app).get("global_menu_fsa"))

        // The query has a space where the flag key has an underscore, yet it still matches the one
        // flag.
        fragment.filterPreferences("global menu")
        assertEquals(1, category.preferenceCount)
        fragment.filterPreferences("checkout")
        // A query that matches no flag leaves the category empty.
        assertEquals(0, category.preferenceCount)
    }
}
