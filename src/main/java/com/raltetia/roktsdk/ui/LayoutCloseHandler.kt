package com.raltetia.roktsdk.ui

/** A placement that Rokt.close() may close. */
internal interface LayoutCloseHandler {
    fun closeLayout()
}
