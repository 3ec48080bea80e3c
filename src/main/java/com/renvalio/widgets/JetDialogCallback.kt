package com.renvalio.widgets

import android.os.Bundle

/**
 * Hears what the user did with a [JetDialog]; [tag] is the dialog fragment's tag.
 */
interface JetDialogCallback {
    fun jetDialogDismissed(tag: String?, payload: Bundle?)
    fun jetDialogLinkClicked(tag: String?, payload: Bundle?)
    fun jetDialogBotLinkClicked(tag: String?, payload: Bundle?)
    fun jetDialogPrimaryClicked(tag: String?, payload: Bundle?)
    fun jetDialogSecondaryClicked(tag: String?, payload: Bundle?)
    fun jetDialogTertiaryClicked(tag: String?, payload: Bundle?)
}
