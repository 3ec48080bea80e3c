/*
 * Opens the address search screen by its deep link, types into it and clicks its suggestions. It
 * then checks the address handed back, the error text shown, or that no error text appears. Before
 * each launch, open rewrites the server's addresses of tenant bg to the app's own country code, so
 * they are found for this app. Every step reads the Compose semantics tree under the window's
 * decor view and polls with waitFor, because searches and detail lookups finish off the main
 * thread. One test edits server.data while the screen runs, so that a detail lookup misses.
 */
package com.renvalio.location.oneaddressautocomplete

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import com.renvalio.navigation.destinations.addressbook.AddressDestination
import com.renvalio.di.AppComponent
import com.renvalio.stub.BackendServer
import dagger.hilt.EntryPoints
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The address search screen, opened by its deep link, over the stand-in's addresses. */
@RunWith(RobolectricTestRunner::class)
class AddressAutocompleteScreenTest {
    private val server = BackendServer().start()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The app's own country: the stand-in suggests only that tenant's addresses. */
    private val tenant = EntryPoints.get(app, AppComponent::class.java).countryCode().name.lowercase()

    @After fun stop() = server.stop()

    private fun open(): Activity {
        server.data.getAsJsonObject("discovery").getAsJsonArray("addresses").map { it.asJsonObject }
            .filter { it["tenant"].asString == "bg" }.forEach { it.addProperty("tenant", tenant) }
        return launch()
    }

    /**
     * The intent carries the deep link's data but names the activity explicitly, so no intent
     * resolution takes part.
     */
    private fun launch(): Activity = Robolectric.buildActivity(
        OneAddressAutocompleteActivity::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse("justorder://one-address-autocomplete")).setClass(app, OneAddressAutocompleteActivity::class.java),
    ).setup().get()

    @Test fun `a typed address is suggested, and the chosen one fills the address handed back`() {
        val screen = open()
        type(screen, "Vitosha")
        click(screen, "bulevard Vitosha 1, Sofia, 1000")
        click(screen, "Use this address")
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        val address = IntentCompat.getParcelableExtra(result, "com.renvalio.app.IntentCreator.EXTRA_ADDRESS", AddressDestination.Address::class.java)!!
        assertEquals(listOf("bulevard Vitosha 1", "Sofia", "1000"), listOf(address.line1, address.city, address.zipCode))
        // Latitude comes as a separate double extra; a missing extra reads as 0.0 and fails the
        // comparison.
        assertEquals(42.6953, result.getDoubleExtra("latitude", 0.0), 1e-9)
    }

    @Test fun `a suggestion with no details says so and hands nothing back`() {
        val screen = open()
        type(screen, "Vitosha")
        // Waits for the suggestion before its address is removed, so the list is still built from
        // it and only the details lookup misses.
        waitFor(screen, "bulevard Vitosha 1, Sofia, 1000")
        server.data.getAsJsonObject("discovery").getAsJsonArray("addresses").run { remove(first { it.asJsonObject["id"].asString == "bg-1000-vitosha-1" }) }
        click(screen, "bulevard Vitosha 1, Sofia, 1000")
        waitFor(screen, "No details are known for this address. Choose another")
        // The screen stays open instead of handing back a result.
        assertEquals(false, screen.isFinishing)
    }

    @Test fun `typing on while a search runs shows the new results without a failure`() {
        val screen = open()
        // The second text is set without waiting for the first search, so that search may still be
        // running when the second one starts.
        type(screen, "Vitosh")
        type(screen, "Vitosha")
        waitFor(screen, "bulevard Vitosha 1, Sofia, 1000")
        assertEquals(false, nodes(screen).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Addresses could not be searched. Try again" } })
    }

    private fun type(activity: Activity, text: String) {
        // The first node with a SetText action is taken as the search field.
        val field = nodes(activity).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun click(activity: Activity, text: String) {
        waitFor(activity, text)
        val node = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // Idles the main looper so the work posted by the click runs before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun waitFor(activity: Activity, text: String) {
        // Gives up after ten seconds with an error naming the missing text.
        val until = System.currentTimeMillis() + 10_000
        while (nodes(activity).none { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }) {
            check(System.currentTimeMillis() < until) { "no \"$text\"" }
            // Robolectric's paused looper recomposes but does not lay the compose view out again: do it as Compose's test rule does.
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Sleeps the test thread so work on other threads can progress between polls.
            Thread.sleep(10)
        }
    }

    private fun nodes(activity: Activity): List<SemanticsNode> = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth first, each node before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
