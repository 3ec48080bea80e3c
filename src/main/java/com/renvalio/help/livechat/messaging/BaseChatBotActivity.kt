package com.renvalio.help.livechat.messaging

import androidx.activity.ComponentActivity

/** The help chat bot screen's base. */
abstract class BaseChatBotActivity : ComponentActivity()
