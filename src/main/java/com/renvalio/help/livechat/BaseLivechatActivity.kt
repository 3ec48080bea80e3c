package com.renvalio.help.livechat

import androidx.appcompat.app.AppCompatActivity

/** The live chat screen's base. */
abstract class BaseLivechatActivity : AppCompatActivity()
