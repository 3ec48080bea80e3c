package com.renvalio.addressbook.ui.common

import android.content.Intent
import javax.inject.Inject

/**
 * Maps the intent that opened the address book to its view model's parameters: whether the caller
 * asks for an address to be picked ([KEY_SELECTABLE]) and, optionally, the postcode it must lie in.
 */
class AddressError @Inject constructor() {
    fun mapIntent(intent: Intent): Map<String, Any?> = mapOf(
        KEY_SELECTABLE to intent.getBooleanExtra(EXTRA_IS_SELECTABLE, false),
        KEY_ZIP_CODE to (intent.getStringExtra(EXTRA_ZIP_CODE) ?: intent.data?.getQueryParameter("zipCode")),
    )

    companion object {
        const val KEY_SELECTABLE = "isSelectable"
        const val KEY_ZIP_CODE = "zipCode"
        const val EXTRA_IS_SELECTABLE = "com.renvalio.app.IntentCreator.EXTRA_IS_SELECTABLE"
        const val EXTRA_ZIP_CODE = "com.renvalio.app.IntentCreator.EXTRA_ZIP_CODE"
    }
}
