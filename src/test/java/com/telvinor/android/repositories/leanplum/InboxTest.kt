/*
 * Checks inbox messages saved through TakeawayInboxDataSource and handled by use cases over
 * InboxRepositoryImpl. Every unread count passed to the registered listener is recorded. The test
 * marks a message read, deletes one, reloads, lists the messages and finally marks all read. The
 * recorded counts and the listed messages show the effect of each step.
 */
package com.telvinor.android.repositories.leanplum

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.activity.content.inbox.repository.TakeawayInboxDataSource
import com.telvinor.android.activity.content.inbox.usecase.DeleteMessage
import com.telvinor.android.activity.content.inbox.usecase.GetInboxMessages
import com.telvinor.android.activity.content.inbox.usecase.MarkAllMessagesRead
import com.telvinor.android.activity.content.inbox.usecase.MarkMessageRead
import com.telvinor.android.repositories.leanplum.helper.LeanplumHelper
import com.telvinor.android.usecase.ReloadInbox
import com.telvinor.android.util.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The inbox's messages kept on the device: read state, deletion and the unread count the screens are told. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {
    @Test
    fun `reading and deleting messages changes the unread count the listener is told`() {
        val dataSource = TakeawayInboxDataSource(ApplicationProvider.getApplicationContext<Application>())
        // Three unread messages with rising timestamps, saved before the repository is built over
        // the same data source.
        dataSource.saveMessages(listOf(InboxMessage("m1", "Old", "", 1_000), InboxMessage("m2", "New", "", 2_000), InboxMessage("m3", "Newest", "", 3_000)))
        val inbox = InboxRepositoryImpl(dataSource, LeanplumHelper())
        val told = mutableListOf<Int>()
        // Each callback appends its count, so the list records every notification in order.
        inbox.setUnreadUpdateListener(object : InboxUnreadUpdate {
            override fun callbackUnreadMessages(unreadMessageCount: Int) { told += unreadMessageCount }
        })

        runBlocking { MarkMessageRead(inbox).execute("m2") }
        runBlocking { DeleteMessage(inbox).execute("m3") }
        ReloadInbox(inbox).javaExecute()
        val messages = (runBlocking { GetInboxMessages(inbox).execute() } as Result.Success).value
        // Listed newest first: m2 (2000) comes before m1 (1000), and the deleted m3 is gone.
        assertEquals(listOf("m2" to true, "m1" to false), messages.map { it.id to it.isRead })
        runBlocking { MarkAllMessagesRead(inbox).execute(Unit) }
        // Starts at three unread, drops to 2 once m2 is read and to 1 once unread m3 is deleted,
        // repeats 1 on a later step, and ends at 0 after everything is marked read.
        assertEquals(listOf(3, 2, 1, 1, 0), told)
    }
}
