/*
 * Hosts a live chat that hands the conversation off to the Zendesk classic messaging screen. On
 * start it prepares the chat configuration, registers itself as the view model's lifecycle
 * listener and, once the identity is set, launches messaging for a result. The activity closes
 * itself, together with the messaging screen, when the session reports ENDED or when messaging
 * returns any result. While waiting it shows a Compose surface.
 */
package com.renvalio.help.livechat

import startup.restartIfUninitialized as interceptOnCreate
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import chatconfig.LivechatChatConfig
import chatstate.ChatSessionFlags
import com.zendesk.logger.Logger
import logging.CrashLogger
import theme.AppTheme
import helpconfig.ConfigHelper
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.classic.messaging.MessagingActivity

@AndroidEntryPoint(BaseLivechatActivity::class)
class LivechatActivity : Hilt_LivechatActivity(), LivechatLifecycleListener {

    private val viewModel: LivechatViewModel by viewModels()

    @Inject
    lateinit var configHelper: ConfigHelper

    @Inject
    lateinit var livechatChatConfig: LivechatChatConfig

    @Inject
    lateinit var crashLogger: CrashLogger

    /**
     * Only ENDED acts; CONNECTED, STARTED and DISCONNECTED are received but change nothing.
     */
    override fun onLifecycleStatusChanged(livechatLifecycleStatus: LivechatLifecycleStatus) {
        when (livechatLifecycleStatus) {
            LivechatLifecycleStatus.CONNECTED -> {
            }

            LivechatLifecycleStatus.ENDED -> closeChat()
            LivechatLifecycleStatus.STARTED -> {
            }

            LivechatLifecycleStatus.DISCONNECTED -> {
            }
        }
    }

    /**
     * Finishes the messaging activity started under the shared request code first, then this
     * activity, so neither screen is left behind.
     */
    private fun closeChat() {
        finishActivity(REQUEST_CODE_START_MESSAGING)
        finish()
    }

    /**
     * Closes the chat for every request code and result code, including a cancelled result.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        closeChat()
    }

    /**
     * The intent is started for a result right inside apply, and the opened flag is set only after
     * the start call.
     */
    private fun launchMessaging(chatConfiguration: ChatConfiguration) {
        val intent = MessagingActivity
            .builder()
            .withEngines(ChatEngine.engine())
            .withToolbarTitle(LivechatStrings.livechat_title)
            .intent(this, chatConfiguration)
            .apply {
                startActivityForResult(this, REQUEST_CODE_START_MESSAGING)
            }
        ChatSessionFlags.setLivechatOpened(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // If the interceptor returns true, onCreate stops here after its lambda has called
        // super.onCreate with null, so no saved state is restored and no content is set.
        if (interceptOnCreate(this) {
                super.onCreate(null)
            }
        ) {
            return
        }

        // Called before super.onCreate so the edge-to-edge window setup is in place before the
        // content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(
                true,
                windowSizeClass = calculateWindowSizeClass(this@LivechatActivity),
            ) {
                LivechatSurface()
            }
        }

        // Prevent Zendesk SDK logs from being printed to the console
        Logger.setLoggable(false)
    }

    /**
     * Up navigation finishes this activity, but the method still returns the superclass's result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val res: Boolean = super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return res
    }

    /**
     * Runs on every start, so the setup, the listener registration and the identity request happen
     * again each time the activity comes back to the foreground.
     */
    override fun onStart() {
        super.onStart()

        livechatChatConfig.setUp()
        viewModel.setLiveChatViewModelListener(this)

        // Requires intent extras: with none, the non-null assertion throws.
        val chatConfiguration = viewModel.initChatConfiguration(
            intent.extras!!,
        )
        viewModel.setIdentity { launchMessaging(chatConfiguration) }
    }

    companion object {
        private const val REQUEST_CODE_START_MESSAGING = 1251
    }
}
