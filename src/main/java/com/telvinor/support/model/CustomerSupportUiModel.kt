/*
 * The two ways support can be shown. Both carry PrefillDetails, so callers read subject and case
 * id without checking the type and branch only for chat credentials or the mail Uri.
 */
package com.telvinor.support.model

import android.net.Uri

import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetails

sealed class CustomerSupportUiModel {

    abstract val prefillDetails: PrefillDetails

    data class ZendeskChatUiModel(
        override val prefillDetails: PrefillDetails,
        val userInfo: PersonalDetails,
        val accountKey: String,
        val appIdentifier: String,
        val department: String
    ) : CustomerSupportUiModel()

    data class EmailSupportUiModel(
        override val prefillDetails: PrefillDetails,
        val uri: Uri,
        val body: String
    ) : CustomerSupportUiModel()
}
