package com.renvalio.feedbackapi.config.passivefeedbackforms

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A request to show the passive feedback form [formId], sent with [customVariables]. */
@Parcelize
data class PassiveFeedbackFormRequestEvent(
    val formId: String,
    val customVariables: Map<String, String> = emptyMap(),
) : Parcelable
