/*
 * Accepts every RoktEvent and ignores it, so it acts as a do-nothing event callback.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.RoktEvent

private object EventHandler : (RoktEvent) -> Unit {
    override fun invoke(event: RoktEvent) {}
}
