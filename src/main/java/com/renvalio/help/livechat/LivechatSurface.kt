/*
 * Draws a full-screen surface with one centred line, the connecting message, shown while the chat
 * opens over it. It reads no state and sends no events.
 */
package com.renvalio.help.livechat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import helpcentre.R

/** What the live chat shows while the chat opens over it. */
@Composable
internal fun LivechatSurface() {
    Surface(Modifier.fillMaxSize()) {
        Box(contentAlignment = Alignment.Center) { Text(stringResource(R.string.livechat_connecting)) }
    }
}
