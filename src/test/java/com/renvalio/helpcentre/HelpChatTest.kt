/*
 * Follows the help centre's chat actions through to the Zendesk screens they start. liveChatIntent
 * opens the help link, taps the live-chat action, and returns the intent it started, checked to
 * target LivechatActivity. Each test sets the Chat account status, then builds that activity. When
 * an agent is online, it starts the classic messaging screen for a result and stays open. When
 * offline, it starts a mailto intent and finishes. The chatbot link starts the messaging SDK's
 * screen and finishes at once.
 */
package com.renvalio.helpcentre

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.renvalio.help.livechat.LivechatActivity
import com.renvalio.stub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.clickText
import support.texts
import support.waitUntil
import zendesk.chat.Account
import zendesk.chat.AccountStatus
import zendesk.chat.Chat

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HelpChatTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = BackendServer().start()

    @After fun stop() {
        // Chat.account lives on Chat itself and outlives a test, so it is put back to offline
        // here. The offline test sets no account of its own.
        Chat.account = Account(AccountStatus.OFFLINE, emptyList())
        server.stop()
    }

    private fun open(link: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
    }

    /** The help centre's live chat action, as the help service offers it, starts the live chat screen. */
    private fun liveChatIntent(): Intent {
        val help = open("justorder://help")
        waitUntil { "Chat to an agent" in texts(help) }
        assertTrue("Chat with us" in texts(help))
        clickText(help, "Chat to an agent")
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The started intent is consumed here, so each test builds the chat from a queue that no
        // longer holds it.
        return shadowOf(app).nextStartedActivity.also { assertEquals(LivechatActivity::class.java.name, it.component?.className) }
    }

    @Test fun `with an agent online the help centre's live chat opens the chat`() {
        Chat.account = Account(AccountStatus.ONLINE, emptyList())
        val chat = Robolectric.buildActivity(LivechatActivity::class.java, liveChatIntent()).setup().get()
        // When online, the chat starts the classic messaging activity for a result instead of
        // finishing.
        val messaging = shadowOf(chat).nextStartedActivityForResult
        assertEquals("zendesk.classic.messaging.MessagingActivity", messaging.intent.component?.className)
        assertTrue(!chat.isFinishing)
    }

    @Test fun `with the chat offline the live chat falls back to an e-mail to support and closes`() {
        val chat = Robolectric.buildActivity(LivechatActivity::class.java, liveChatIntent()).setup().get()
        val email = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // Only the start of the mailto URI is checked, so anything after the support address is
        // not pinned.
        assertTrue(email.dataString!!.startsWith("mailto:support@justorder.example"))
        assertTrue(chat.isFinishing)
    }

    @Test fun `the chat bot link starts the messaging session and closes`() {
        val bot = open("justorder://help-chatbot?orderId=o-100")
        // The chatbot link starts the messaging screen from the application context and finishes,
        // even with the orderId in its query.
        assertEquals("zendesk.messaging.MessagingActivity", shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(bot.isFinishing)
    }
}
