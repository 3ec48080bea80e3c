/*
 * Adapts the Sendbird UIKit channel screen for courier chat. Module creation installs the custom
 * view-holder and list-adapter factories, while C1 and D1 call super first and then adjust the
 * built module: one adds a CourierChatMessageForm bound to the current channel, the other applies
 * a TextUIConfig. Message context menus are cut down to per-sender whitelists of action string
 * resources.
 */
package com.privomex.courierchat.api.components

import android.os.Bundle
import chat.CourierChatListAdapterFactory
import chat.CourierChatMessageForm
import chat.CourierChatViewHolderFactory
import com.sendbird.uikit.R
import com.sendbird.uikit.fragments.ChannelFragment
import com.sendbird.uikit.model.TextUIConfig
import com.sendbird.uikit.vm.l0_2
import rv0.r_2
import tv0.e_2
import uv0.o_2
import uv0.t0_2
import vt0.i_2
import vt0.k0_2

class CustomChannelFragment : ChannelFragment() {

    /**
     * Whitelists hold string resource ids matched against each menu item's b(), so an action shows
     * only if super also produced it; they never add items.
     */
    private val sentMessageActions = listOf(R.string.sb_text_channel_anchor_copy)
    private val failedMessageActions =
        listOf(
            R.string.sb_text_channel_anchor_retry,
            R.string.sb_text_button_cancel,
            R.string.sb_text_channel_anchor_delete,
        )

    private val otherMessageActions = listOf(R.string.sb_text_channel_anchor_copy)
    private val messageViewHolderFactory: o_2 = CourierChatViewHolderFactory()
    private val messageListAdapterFactory: t0_2 = CourierChatListAdapterFactory()

    override fun C1(
        status: r_2,
        module: e_2,
        viewModel: l0_2,
    ) {
        super.C1(status, module, viewModel)

        // Skipped when the view model has no channel, since the form is built from it.
        viewModel.channel?.let {
            val messageForm = CourierChatMessageForm(it)
            module.c().R(messageForm)
        }
    }

    override fun onCreateModule(args: Bundle): e_2 {
        return super
            .onCreateModule(args)
            .apply {
                // Both factories are attached to the module before it is returned to the caller.
                l(messageViewHolderFactory)
                f(messageListAdapterFactory)
            }
    }

    override fun D1(
        module: e_2,
        args: Bundle,
    ) {
        super.D1(module, args)

        TextUIConfig.Builder()
            .c(0)
            .build()
            .let {
                module.c().g0().m(it)
            }
    }

    override fun makeMessageContextMenu(message: i_2): MutableList<rv0.c_2> {
        return super.makeMessageContextMenu(message).run {
            val sendStatus = message.f0()
            // Filtering keeps super's item order, and view types other than the two below get the
            // default menu unchanged.
            when (com.sendbird.uikit.activities.viewholder.e_2.c(message)) {
                com.sendbird.uikit.activities.viewholder.c_2.VIEW_TYPE_USER_MESSAGE_ME -> {
                    // Any send status other than SUCCEEDED falls back to the retry, cancel and
                    // delete set, not just FAILED.
                    val items =
                        when (sendStatus) {
                            k0_2.SUCCEEDED -> sentMessageActions
                            k0_2.FAILED -> failedMessageActions
                            else -> failedMessageActions
                        }

                    filter { items.contains(it.b()) }
                        .toMutableList()
                }
                com.sendbird.uikit.activities.viewholder.c_2.VIEW_TYPE_USER_MESSAGE_OTHER -> {
                    filter { otherMessageActions.contains(it.b()) }
                        .toMutableList()
                }
                else -> this
            }
        }
    }
}
