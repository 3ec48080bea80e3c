/*
 * Drives the country switch flow end to end under Robolectric, from the switcher screen through
 * confirmation to the app restart. The test resolves the switcher intent, clicks Compose text
 * through the semantics tree, and follows each launched intent from the shadow application into
 * the next screen. At the end it checks the stored preference and the restart chain. The click
 * helper walks the window's view tree to the Compose root and searches the unmerged semantics for
 * an exact text match. It then invokes the nearest ancestor that has a click action, idling the
 * main looper before and after so composition and click effects settle.
 */
package com.renvalio.countryswitcher

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.BundleCompat
import androidx.test.core.app.ApplicationProvider
import appconfig.CountryCode
import com.renvalio.countryswitcher.confirm.ConfirmCountrySwitchActivity
import com.renvalio.countryswitcher.restart.RestartActivity
import com.renvalio.countryswitcher.ui.CountrySwitchActivity
import com.renvalio.di.PreferredCountryProvider
import com.renvalio.navigation.destinations.countryswitch.ConfirmCountryArgs
import com.renvalio.navigation.destinations.countryswitch.SwitchCountryDestination
import com.jakewharton.processphoenix.PhoenixActivity
import navigation.DefaultNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountrySwitchTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val prefs = app.getSharedPreferences(PreferredCountryProvider.PREFERENCES, Context.MODE_PRIVATE)

    @Test
    fun `picking a country in the switcher asks to confirm it, and confirming stores it and restarts the app`() {
        // Seeds UK as the preferred country before the switcher is built, so the UK entry shows
        // the "(current)" suffix that the first click looks for.
        prefs.edit().putString(PreferredCountryProvider.KEY_COUNTRY, "UK").commit()
        val intent = SwitchCountryDestination(SwitchCountryDestination.Args.WithDefault).createIntent(app, DefaultNavigator.SCHEME)
        assertEquals(CountrySwitchActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val switcher = Robolectric.buildActivity(CountrySwitchActivity::class.java, intent).setup().get()
        click(switcher, "United Kingdom (current)")
        // Choosing the country that is already current just finishes the switcher. Because this
        // instance is finishing, a fresh switcher is built for the next pick.
        assertEquals(true, switcher.isFinishing)

        click(Robolectric.buildActivity(CountrySwitchActivity::class.java, intent).setup().get(), "Ireland")
        // nextStartedActivity hands out started intents oldest first and consumes each one, so
        // this is the confirm intent launched by the Ireland click.
        val confirm = shadowOf(app).nextStartedActivity
        assertEquals("justorder://confirm-country", confirm.dataString)
        // The chosen country travels as a parcelable under the "EXTRA_ARGS" key. BundleCompat
        // gives a typed read of it on every API level.
        val args = BundleCompat.getParcelable(confirm.extras!!, "EXTRA_ARGS", ConfirmCountryArgs::class.java)!!
        assertEquals(CountryCode.IE, args.country)

        assertEquals(ConfirmCountrySwitchActivity::class.java.name, app.packageManager.resolveActivity(confirm, 0)!!.activityInfo.name)
        click(Robolectric.buildActivity(ConfirmCountrySwitchActivity::class.java, confirm).setup().get(), "Switch country")
        // Confirming overwrites the key seeded at the start, so "UK" becomes "IE".
        assertEquals("IE", prefs.getString(PreferredCountryProvider.KEY_COUNTRY, null))
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(RestartActivity::class.java.name, restart.component!!.className)

        // Only create() is called, and that alone is enough for RestartActivity to launch
        // PhoenixActivity, which hands the restart to ProcessPhoenix.
        Robolectric.buildActivity(RestartActivity::class.java, restart).create()
        assertEquals(PhoenixActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    private fun click(activity: Activity, text: String) {
        // Flushes pending recomposition so the semantics tree reflects the latest state before it
        // is searched.
        shadowOf(Looper.getMainLooper()).idle()
        val root = findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        val node = find(root, text) ?: error("no \"$text\" on screen")
        // A text node often has no click action of its own, so the search climbs through parents
        // to the first one that has OnClick. first() throws if no ancestor has one.
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search through view groups that returns the first view acting as a Compose test
     * root, or null if there is none.
     */
    private fun findRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRoot(g.getChildAt(it)) } }

    /**
     * Searches the tree in pre-order and matches only whole, equal text entries. It uses the
     * unmerged tree, so a text node and its clickable parent stay separate nodes.
     */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: node.children.firstNotNullOfOrNull { find(it, text) }
}
