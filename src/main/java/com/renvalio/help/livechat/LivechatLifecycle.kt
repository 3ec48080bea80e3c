package com.renvalio.help.livechat

/** Where a live chat session is. */
enum class LivechatLifecycleStatus { STARTED, CONNECTED, DISCONNECTED, ENDED }

/** Told when the live chat session changes. */
interface LivechatLifecycleListener {
    fun onLifecycleStatusChanged(livechatLifecycleStatus: LivechatLifecycleStatus)
}
