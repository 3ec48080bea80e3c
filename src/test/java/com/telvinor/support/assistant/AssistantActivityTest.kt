/*
 * Launches AssistantActivity through newIntent with an order number and a restaurant id, and reads
 * the visible texts built from the responses of a local BackendServer. The content loads
 * asynchronously, so each check waits until a known text appears. A new server is started before
 * each test and stopped after it.
 */
package com.telvinor.support.assistant

import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.clickText
import support.launchScreen
import support.texts
import support.waitUntil

/** The assistant as a caller opens it (nothing in the tree does): its order's contact reasons from the stand-in, then one reason's actions. */
@RunWith(RobolectricTestRunner::class)
class AssistantActivityTest {
    /**
     * The field is lateinit because the server is created per test in startServer, not when the
     * class is constructed.
     */
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = BackendServer().start()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun `the order's contact reasons are listed and a reason opens its actions`() {
        val assistant = launchScreen(AssistantActivity.newIntent(ApplicationProvider.getApplicationContext(), "TK-100", "pizza-roma"))
        // The test polls until the reason row appears, because the content arrives after the
        // activity has started.
        waitUntil { "Where is my order?" in texts(assistant) }
        assertTrue(texts(assistant).toString(), texts(assistant).containsAll(listOf("Your order TK-100 from Pizza Roma", "I am not happy with the delivery")))

        clickText(assistant, "Where is my order?")
        // Tapping a reason shows its actions, and waiting for the call action confirms the switch
        // before the texts are read.
        waitUntil { "Call Pizza Roma" in texts(assistant) }
        val detail = texts(assistant)
        assertTrue(detail.toString(), detail.containsAll(listOf("Visit the help centre", "Still waiting an hour after the time you were given?", "contact us")))
    }
}
