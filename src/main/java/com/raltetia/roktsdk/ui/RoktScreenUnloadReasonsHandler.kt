/*
 * Takes Rokt.UnloadReasons and ignores them, so it acts as a no-op unload callback.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.Rokt

private object UnloadReasonsHandler : (Rokt.UnloadReasons) -> Unit {
    override fun invoke(reasons: Rokt.UnloadReasons) {}
}
