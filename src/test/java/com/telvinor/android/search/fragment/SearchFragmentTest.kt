/*
 * Launches the app from a deep link against a stub backend with dish search switched on, walks to
 * the restaurant list, types a query and opens the dishes tab. It checks that the found dish and
 * its restaurant are shown. It also checks that the backend got one restaurant search followed by
 * one dish search for the query.
 */
package com.telvinor.android.search.fragment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.renvalio.stub.BackendServer
import com.telvinor.android.R
import com.telvinor.android.activity.RestaurantListActivity
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.allViews
import support.launchScreen
import support.texts

/** The older flow's search above the restaurant list, where the remote dish-search flag is on for the country. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    companion object {
        /**
         * One stub backend serves every test of the class; it is started once and stopped after
         * the last test.
         */
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            // The flag is added to the stub's data before any screen starts, which enables
            // dish_search for the country nl.
            backend.data.getAsJsonObject("takeaway").getAsJsonObject("optimizely").getAsJsonObject("datafiles").getAsJsonObject("takeaway-android")
                .getAsJsonArray("featureFlags").add(JsonParser.parseString("""{"key": "dish_search", "rules": [{"audience": {"country": "nl"}, "enabled": true}]}"""))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /**
     * Advances the looper clock, then for three seconds of real time keeps running posted
     * main-thread work, so results coming from other threads get delivered.
     */
    private fun idle(seconds: Long = 2) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        val deadline = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun typedTextFindsADish() {
        var activity = launchScreen(Intent(Intent.ACTION_VIEW, Uri.parse("telvinor://menu?restaurant_id=nowhere&postcode=1012LM")))
        // Each screen's next started activity is launched in turn until the restaurant list
        // appears.
        while (activity !is RestaurantListActivity) activity = launchScreen(shadowOf(activity).nextStartedActivity)
        val search = activity.findViewById<ViewGroup>(R.id.restaurant_list_search)
        activity.window.decorView.allViews().filterIsInstance<TextView>().first { it.text == "Search restaurants and dishes" }.performClick()
        idle(1)
        search.allViews().filterIsInstance<EditText>().first().setText("margherita")
        idle()
        // the dishes tab lists the dish found at its restaurant
        activity.window.decorView.allViews().filterIsInstance<TextView>().first { it.text.startsWith("Dishes") }.let { (it.parent as View).performClick() }
        idle(1)
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Margherita", "Pizza Roma")))
        // The restaurant search goes out before the dish search, and both carry the typed text.
        assertEquals(listOf("restaurants", "dishes"), backend.calls.filter { it.path.endsWith("/search") && it.query["searchString"] == "margherita" }.map { it.query["select"] })
    }
}
