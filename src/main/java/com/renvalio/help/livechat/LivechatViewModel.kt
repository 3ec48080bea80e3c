/*
 * Connects the screen's extras to Zendesk Chat. initChatConfiguration must run first, because it
 * stores the extras that setIdentity and the e-mail fallback read later. setIdentity sends the
 * visitor info, department and tags to the chat providers, then asks for the account. Only an
 * online account, with the named department online when one is given, reports STARTED and runs the
 * callback. Every other outcome (no providers, an offline account or department, a failed request)
 * opens a pre-filled support e-mail and reports ENDED to the listener the screen registered.
 */
package com.renvalio.help.livechat

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import helpcentre.R
import zendesk.chat.Account
import zendesk.chat.AccountStatus
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.DepartmentStatus
import zendesk.chat.PreChatFormFieldStatus
import zendesk.chat.VisitorInfo
import javax.inject.Inject

/**
 * The live chat on Zendesk Chat: the visitor and department from the screen's extras; an online
 * account (and department) opens the chat, otherwise the user writes an e-mail to support instead.
 */
@HiltViewModel
class LivechatViewModel @Inject constructor(@ApplicationContext private val context: Context) : ViewModel() {
    private var listener: LivechatLifecycleListener? = null
    /**
     * Starts empty, so reads made before initChatConfiguration return null instead of failing; the
     * fallback then builds its subject with an empty order id.
     */
    private var extras = Bundle.EMPTY

    fun setLiveChatViewModelListener(listener: LivechatLifecycleListener) {
        this.listener = listener
    }

    /** The pre-chat form asks only for what the extras do not give. */
    fun initChatConfiguration(extras: Bundle): ChatConfiguration {
        this.extras = extras
        // A name or e-mail already in the extras hides that field, and a missing or blank one
        // makes it required. For example, extras with only an e-mail give name REQUIRED and e-mail
        // HIDDEN.
        fun status(key: String) = if (extras.getString(key).isNullOrBlank()) PreChatFormFieldStatus.REQUIRED else PreChatFormFieldStatus.HIDDEN
        return ChatConfiguration.builder()
            .withNameFieldStatus(status(EXTRA_VISITOR_NAME))
            .withEmailFieldStatus(status(EXTRA_VISITOR_EMAIL))
            .withPhoneFieldStatus(PreChatFormFieldStatus.OPTIONAL)
            .build()
    }

    /** Tells Zendesk who is chatting, then [onIdentified] when an agent can take the chat; else falls back to e-mail and ends. */
    fun setIdentity(onIdentified: () -> Unit) {
        // Without chat providers there is no account to ask, so the user goes straight to e-mail.
        val providers = Chat.providers() ?: return fallBackToEmail()
        val department = extras.getString(EXTRA_DEPARTMENT)
        Chat.setChatProvidersConfiguration(
            ChatProvidersConfiguration.builder()
                .withVisitorInfo(VisitorInfo.builder().withName(extras.getString(EXTRA_VISITOR_NAME)).withEmail(extras.getString(EXTRA_VISITOR_EMAIL)).build())
                .apply { department?.let { withDepartment(it) } }
                .build(),
        )
        // A missing tag list adds an empty list of tags.
        providers.profileProvider().addVisitorTags(extras.getStringArrayList(EXTRA_TAGS).orEmpty(), null)
        providers.accountProvider().getAccount(object : ZendeskCallback<Account>() {
            override fun onSuccess(result: Account?) {
                // With no department in the extras, any online account is enough. Otherwise the
                // account must list a department of exactly that name with status ONLINE; for
                // example, department "Orders" listed as offline leads to e-mail.
                val departmentOnline = department == null ||
                    result?.departments.orEmpty().any { it.name == department && it.status == DepartmentStatus.ONLINE }
                if (result?.status == AccountStatus.ONLINE && departmentOnline) {
                    listener?.onLifecycleStatusChanged(LivechatLifecycleStatus.STARTED)
                    onIdentified()
                } else {
                    fallBackToEmail()
                }
            }

            // A failed account request is handled the same way as an offline account.
            override fun onError(errorResponse: ErrorResponse) = fallBackToEmail()
        })
    }

    private fun fallBackToEmail() {
        // The order id is formatted into the subject and then URI-encoded, since it becomes a
        // query parameter of the mailto URI.
        val subject = Uri.encode(context.getString(R.string.help_chat_email_subject, extras.getString(EXTRA_ORDER_ID).orEmpty()))
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${context.getString(R.string.help_support_email)}?subject=$subject"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no app takes the mailto intent directly, the system chooser is shown for the
            // same intent instead.
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        // ENDED is reported whether or not an e-mail app opened.
        listener?.onLifecycleStatusChanged(LivechatLifecycleStatus.ENDED)
    }

    /**
     * These are the keys of the extras passed to initChatConfiguration. Tags are a string array
     * list and the other values are strings.
     */
    companion object {
        const val EXTRA_VISITOR_NAME = "com.renvalio.help.livechat.EXTRA_VISITOR_NAME"
        const val EXTRA_VISITOR_EMAIL = "com.renvalio.help.livechat.EXTRA_VISITOR_EMAIL"
        const val EXTRA_DEPARTMENT = "com.renvalio.help.livechat.EXTRA_DEPARTMENT"
        const val EXTRA_TAGS = "com.renvalio.help.livechat.EXTRA_TAGS"
        const val EXTRA_ORDER_ID = "com.renvalio.help.livechat.EXTRA_ORDER_ID"
    }
}
