package com.telvinor.android.util

import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.deprecateddata.EmergencyMessage

/** Decides how a backend notice is shown: whether at all (only with a text in the app's language) and under which title. */
object EmergencyMessageProcessor {

    data class Result(val showDialog: Boolean, val title: String, val message: EmergencyMessage)

    /** A notice offering an update is titled as an update, any other as a notice. */
    fun process(message: EmergencyMessage, language: Language): Result = Result(
        showDialog = !message.messages[language.iso].isNullOrBlank(),
        title = TextProvider.get("takeaway", "dialog", if (message.downloadLink != null) "update_title" else "emergency_title"),
        message = message
    )
}
