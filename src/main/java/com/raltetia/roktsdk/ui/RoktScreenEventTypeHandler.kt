/*
 * Accepts any Rokt.RoktEventType and does nothing with it, serving as a no-op callback.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.Rokt

private object EventTypeHandler : (Rokt.RoktEventType) -> Unit {
    override fun invoke(eventType: Rokt.RoktEventType) {}
}
