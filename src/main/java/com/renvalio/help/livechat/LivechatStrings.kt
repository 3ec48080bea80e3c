package com.renvalio.help.livechat

import helpcentre.R

/** The live chat's string resources. */
internal object LivechatStrings {
    val livechat_title = R.string.livechat_title
}
