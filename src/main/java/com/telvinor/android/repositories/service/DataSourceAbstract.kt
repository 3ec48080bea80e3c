package com.telvinor.android.repositories.service

import com.telvinor.android.repositories.shared.request.error.RequestErrorLegacy

/**
 * A data source of the XML web service: turns the error and notice an answer carries into the
 * app's own [RequestError] and [EmergencyMessage].
 */
interface DataSourceAbstract {
    fun convertRequestError(error: RequestErrorLegacy): RequestError =
        RequestError(error.errorCode, error.errorMessage)

    /** A notice without any text is no notice. */
    fun convertEmergencyMessage(message: EmergencyMessage): EmergencyMessage? =
        message.takeIf { it.messages.isNotEmpty() }
}
