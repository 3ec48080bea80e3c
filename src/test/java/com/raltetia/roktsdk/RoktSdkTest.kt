/*
 * Runs the SDK end to end against a local RoktAdServer: each test first initialises it against the
 * server's URL, then executes placements and follows them into the overlay, bottom-sheet or
 * embedded host, checking rendered text, events, callbacks and what the server received. Event
 * flows are collected on a main-immediate scope into plain lists, which fill as the main looper is
 * idled. waitFor paces everything: it idles the looper, polls and sleeps for up to about five
 * seconds. Activities the SDK starts are taken from Robolectric's recorded intents and built by
 * hand.
 */
package com.raltetia.roktsdk

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.raltetia.roktsdk.ui.bottomsheet.BottomSheetActivity
import com.raltetia.roktsdk.ui.overlay.OverlayActivity
import com.raltetia.stub.RoktAdServer
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoktSdkTest {
    private val server = RoktAdServer().start()
    /**
     * Main.immediate starts each collector at once on the main thread, so it is subscribed before
     * the call it is meant to observe.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * Unload reasons from the callback, kept in arrival order.
     */
    private val unloads = mutableListOf<Rokt.UnloadReasons>()
    private var loaded = false
    private val callback = object : Rokt.RoktCallback {
        override fun onLoad() { loaded = true }
        override fun onUnload(reason: Rokt.UnloadReasons) { unloads.add(reason) }
        override fun onShouldShowLoadingIndicator() {}
        override fun onShouldHideLoadingIndicator() {}
    }

    @Before
    fun initSdk() {
        val global = mutableListOf<RoktEvent>()
        // Collection starts before init so the InitComplete event is not missed.
        scope.launch { Rokt.globalEvents().collect { global.add(it) } }
        var initResult: Boolean? = null
        // The environment is set before init so the init request already goes to the local server.
        Rokt.setEnvironment(Rokt.Environment.Custom(server.url))
        Rokt.init("tag-1", "1.0", ApplicationProvider.getApplicationContext<Application>()) { initResult = it }
        // The init result arrives through the callback, so it is polled.
        waitFor { initResult != null }
        assertEquals(true, initResult)
        assertTrue(global.contains(RoktEvent.InitComplete(true)))
    }

    @After
    fun tearDown() {
        // Cancelling the scope stops every event collector started by the test.
        scope.cancel()
        server.stop()
    }

    @Test
    fun `a placement is fetched, shown in the overlay and reports its events`() {
        val events = collect("orders")
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Rokt.execute("orders", mapOf("firstname" to "Ann", "offers" to "2"), callback)
        // The SDK starts its overlay from the current activity; Robolectric records that intent
        // instead of launching it, so the overlay is built from it here.
        val intent = waitFor { shadowOf(host).nextStartedActivity }
        val overlay = Robolectric.buildActivity(OverlayActivity::class.java, intent).setup().get()

        // "offers" set to 2 yields two offers, and the firstname attribute fills the greeting.
        waitFor { overlay.texts().contains("Offer 1 for orders") }
        assertTrue(overlay.texts().contains("Hello Ann"))
        waitFor { events.contains(RoktEvent.PlacementReady("plugin-orders")) }
        assertTrue(loaded)
        assertTrue(events.containsAll(listOf(RoktEvent.ShowLoadingIndicator, RoktEvent.HideLoadingIndicator)))
        waitFor { server.events("SignalLoadComplete").isNotEmpty() }

        // Declining the first offer shows the second; the close button then finishes the overlay
        // and a single dismissal reaches the server.
        overlay.click("No thanks")
        waitFor { overlay.texts().contains("Offer 2 for orders") }
        overlay.click("×")
        waitFor { overlay.isFinishing }
        assertTrue(events.contains(RoktEvent.PlacementClosed("plugin-orders")))
        assertEquals(1, server.events("SignalDismissal").size)
    }

    @Test
    fun `a bottom-sheet placement opens the sheet screen, shows its offer and reports its events`() {
        val events = collect("checkout")
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Rokt.execute("checkout", mapOf("layoutType" to "bottomsheet", "offers" to "1"), callback)
        val intent = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(BottomSheetActivity::class.java.name, intent.component?.className)
        val sheet = Robolectric.buildActivity(BottomSheetActivity::class.java, intent).setup().get()

        // "1 of 1" follows from "offers" set to 1.
        waitFor { sheet.texts().containsAll(listOf("Offer 1 for checkout", "Hello there", "1 of 1")) }
        waitFor { events.containsAll(listOf(RoktEvent.PlacementReady("plugin-checkout"), RoktEvent.PlacementInteractive("plugin-checkout"))) }
        waitFor { server.events("SignalLoadComplete").isNotEmpty() }
        assertTrue(loaded)

        sheet.click("No thanks")
        waitFor { sheet.isFinishing }
        assertTrue(events.containsAll(listOf(RoktEvent.OfferEngagement("plugin-checkout"), RoktEvent.PlacementCompleted("plugin-checkout"))))
        // Declining the only offer ends the placement: the dismissal names NO_MORE_OFFERS_TO_SHOW
        // as initiator and the callback gets FINISHED.
        assertEquals("NO_MORE_OFFERS_TO_SHOW", server.events("SignalDismissal").single()["metadata"].asJsonObject["initiator"].asString)
        assertEquals(listOf(Rokt.UnloadReasons.FINISHED), unloads)
    }

    @Test
    fun `a placement completed and served again from the cache closes at once`() {
        val events = collect("orders")
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        repeat(2) { round ->
            Rokt.execute("orders", mapOf("offers" to "1"), callback, config = RoktConfig(cacheConfig = RoktConfig.CacheConfig()))
            val overlay = Robolectric.buildActivity(OverlayActivity::class.java, waitFor { shadowOf(host).nextStartedActivity }).setup().get()
            // waitFor returns the "No thanks" string once it is on screen, and that string is what
            // gets clicked; only the first round declines.
            if (round == 0) overlay.click(waitFor { "No thanks".takeIf { it in overlay.texts() } })
            assertTrue(waitFor { overlay.isFinishing })
        }
        // With the cache config, the second execute reuses the first response: only one
        // experiences request goes out, and the already completed placement closes at once,
        // reporting PlacementCompleted a second time.
        assertEquals(2, events.count { it == RoktEvent.PlacementCompleted("plugin-orders") })
        assertEquals(1, server.requests.count { it.path == "/v1/experiences" })
    }

    @Test
    fun `an embedded placement is shown in the host's widget`() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The widget becomes the host's content and is passed under the placeholder key, held
        // through a WeakReference, for the embedded layout to render into.
        val widget = Widget(host).also { host.setContentView(it) }
        Rokt.execute("orders", mapOf("layoutType" to "embedded"), callback, mapOf("RoktEmbedded1" to WeakReference(widget)))
        waitFor { host.texts().contains("Offer 1 for orders") }
        assertTrue(loaded)
    }

    @Test
    fun `requests go to the custom environment with the placements header`() {
        // The init request was made in initSdk, so it is already recorded.
        val init = server.requests.first { it.path == "/v1/init" }
        assertEquals("placements", init.headers["rokt-render-engine"])
        assertEquals("tag-1", init.headers["rokt-tag-id"])
    }

    @Test
    fun `a failed fetch unloads and fails only the listeners of its view`() {
        val orders = collect("orders")
        val checkout = collect("checkout")
        // A live activity is set up so the failure comes from the fetch and not from a missing
        // activity; stopping the server makes the fetch fail.
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        server.stop()
        Rokt.execute("orders", emptyMap(), callback)
        waitFor { unloads.isNotEmpty() }
        assertEquals(listOf(Rokt.UnloadReasons.UNKNOWN), unloads)
        // Only the orders flow gets PlacementFailure; the checkout flow receives nothing.
        assertEquals(listOf(RoktEvent.PlacementFailure()), orders)
        assertTrue(checkout.isEmpty())
    }

    @Test
    fun `execute without a live activity fails with INIT_FAILED`() {
        // Clearing the current activity makes execute end with INIT_FAILED before any experiences
        // request is sent.
        Rokt.roktImplementation.applicationStateRepository.setCurrentActivity(WeakReference(null))
        Rokt.execute("orders", emptyMap(), callback)
        waitFor { unloads.isNotEmpty() }
        assertEquals(listOf(Rokt.UnloadReasons.INIT_FAILED), unloads)
        assertFalse(server.requests.any { it.path == "/v1/experiences" })
    }

    /**
     * Starts collecting the view's events before returning the list, so events emitted by a later
     * execute are caught.
     */
    private fun collect(viewName: String) = mutableListOf<RoktEvent>().also { list ->
        scope.launch { Rokt.events(viewName).collect { list.add(it) } }
    }

    /**
     * Polls up to 500 times, 10 ms apart; null and false both mean keep waiting, and any other
     * value, true included, is returned.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(10)
        }
        // fail is declared void in Java, so the throw after it lets the function end without a
        // value.
        fail("condition not met")
        throw AssertionError()
    }

    private fun ComponentActivity.views(): List<View> {
        // Depth-first list of a view and all its descendants, the view itself first.
        fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(window.decorView)
    }

    private fun ComponentActivity.nodes(): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        // rootSemanticsNode is the merged tree, so text of children merged into a clickable parent
        // appears on that parent.
        return views().filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Hosts may render with classic TextViews or Compose, so texts from both are combined.
     */
    private fun ComponentActivity.texts() =
        views().filterIsInstance<TextView>().map { it.text.toString() } + nodes().flatMap { it.texts() }

    private fun ComponentActivity.click(text: String) {
        // Picks the first node that has the text and a click action and invokes it; throws if no
        // such node exists.
        nodes().first { text in it.texts() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }
}
