/*
 * Waits for one pointer to go down on the given pass, then follows its events until it lifts,
 * calling onTap on release.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal suspend fun AwaitPointerEventScope.awaitTapEvents(pass: PointerEventPass, onTap: Function0<Unit>) {
    val down = awaitFirstDown(pass = pass)
    var event = awaitPointerEvent(pass)
    while (true) {
        val changes = event.changes
        // Only index 0 is checked, so a release counts only when the tracked pointer is first in
        // the changes.
        if (changes[0].id == down.id && !changes[0].pressed) {
            onTap()
        }
        // Keep waiting while the first pointer is still pressed.
        val upEvent = changes.firstOrNull { it.id == down.id && it.pressed }
        if (upEvent != null) {
            event = awaitPointerEvent(pass)
        } else {
            break
        }
    }
}
