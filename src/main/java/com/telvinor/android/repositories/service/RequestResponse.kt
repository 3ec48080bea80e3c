package com.telvinor.android.repositories.service

import okhttp3.Headers
import okhttp3.ResponseBody
import java.io.Serializable

/**
 * The answer of one backend request: its HTTP status, the parsed data on success, the raw error
 * body otherwise, any error or emergency message the backend sent along, and the HTTP headers.
 */
class RequestResponse<T>(
    code: Int,
    data: T? = null,
    val responseBody: ResponseBody? = null,
    error: RequestError? = null,
    val emergencyMessage: EmergencyMessage? = null,
    val headers: Headers? = null
) {
    val statusCode: Int = code
    val successBody: T? = data
    val requestError: RequestError? = error

    /**
     * A 2xx or 304 answer that carries no error.
     */
    val isSuccessful: Boolean
        get() = (statusCode in 200..299 || statusCode == 304) && requestError == null
}

/**
 * An error the backend or the network gave: a code, a message, and text shown before and after it.
 */
data class RequestError @JvmOverloads constructor(
    val errorCode: Int,
    override val message: String? = null,
    val startMessage: String? = null,
    val endMessage: String? = null
) : Exception(message)

/**
 * A notice the backend sends with an answer, by language code.
 */
data class EmergencyMessage(val messages: Map<String, String>) : Serializable
