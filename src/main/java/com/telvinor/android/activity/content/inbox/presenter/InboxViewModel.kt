/*
 * Holds the inbox's messages as LiveData for its screens. Each action runs its use case in a
 * coroutine started by launch, then reloads the whole list so every observer sees the repository's
 * current state. The write and the reload run in sequence within one coroutine, so the posted list
 * includes the write.
 */
package com.telvinor.android.activity.content.inbox.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.activity.content.inbox.InboxHelper
import com.telvinor.android.activity.content.inbox.usecase.DeleteAllMessages
import com.telvinor.android.activity.content.inbox.usecase.DeleteMessage
import com.telvinor.android.activity.content.inbox.usecase.GetInboxMessages
import com.telvinor.android.activity.content.inbox.usecase.MarkAllMessagesRead
import com.telvinor.android.activity.content.inbox.usecase.MarkMessageRead
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.leanplum.InboxMessage
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The inbox screens: the messages newest first, each opened message marked read, deleting one or all. */
class InboxViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val getInboxMessages: GetInboxMessages,
    private val markMessageRead: MarkMessageRead,
    private val deleteMessage: DeleteMessage,
    private val deleteAllMessages: DeleteAllMessages,
    private val markAllMessagesRead: MarkAllMessagesRead,
    val inboxHelper: InboxHelper
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Exposed read-only. Only reload writes it, through mutable(), and it holds no value until the
     * first load yields a list.
     */
    val messages: LiveData<List<InboxMessage>> = MutableLiveData()

    fun loadMessages() = launch { reload() }

    fun openMessage(messageId: String) = launch {
        markMessageRead.execute(messageId)
        reload()
    }

    fun deleteMessage(messageId: String) = launch {
        deleteMessage.execute(messageId)
        reload()
    }

    fun deleteAllMessages() = launch {
        deleteAllMessages.execute(Unit)
        reload()
    }

    fun markAllMessagesRead() = launch {
        markAllMessagesRead.execute(Unit)
        reload()
    }

    private suspend fun reload() {
        // When successValue yields null, the previously posted list stays. postValue lets this run
        // off the main thread.
        successValue(getInboxMessages.execute())?.let { mutable(messages).postValue(it) }
    }
}
