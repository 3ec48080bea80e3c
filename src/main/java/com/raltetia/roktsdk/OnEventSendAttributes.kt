/*
 * Function object that forwards each attribute map to sendAttributes with the stored handler.
 */
package com.raltetia.roktsdk

internal class OnEventSendAttributes(private val roktEventHandler: RoktLegacy.RoktLegacyEventHandler) :
    (Map<String, String>) -> Unit {
    override fun invoke(p0: Map<String, String>) {
        sendAttributes(roktEventHandler, p0)
    }
}
