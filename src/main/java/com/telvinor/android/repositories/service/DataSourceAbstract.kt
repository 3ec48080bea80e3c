package com.telvinor.android.repositories.service

import com.telvinor.android.repositories.shared.request.error.RequestErrorLegacy
import com.telvinor.android.repositories.shared.request.result.RequestResult
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.repositories.service.api.ApiRequestManager
import com.telvinor.android.repositories.service.requests.RequestErrorParser
import retrofit2.Response
import retrofit2.Retrofit
import kotlin.coroutines.cancellation.CancellationException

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

    /**
     * A conditional CDN answer: 304 means the earlier answer still stands, a failed call keeps its code,
     * and otherwise [read] takes the data from a body that reports no error.
     */
    fun <T> conditionalResponse(response: Response<RequestResult>, read: (RequestResult) -> T?): RequestResponse<T> {
        val body = response.body()
        return when {
            response.code() == 304 -> RequestResponse(304, headers = response.headers())
            !response.isSuccessful || body == null ->
                RequestResponse(response.code(), responseBody = response.errorBody(), error = RequestError(response.code(), response.message()))
            else -> {
                val error = body.requestError?.let(::convertRequestError)
                val emergencyMessage = body.emergencyMessage?.let(::convertEmergencyMessage)
                RequestResponse(response.code(), body.takeIf { error == null }?.let(read), null, error, emergencyMessage, response.headers())
            }
        }
    }

    /** Sends the web service call [retrofit] is made for and reads its answer as [conditionalResponse] does; no answer gives code -1. */
    suspend fun <T> webServiceCall(retrofit: Retrofit, read: (RequestResult) -> T?): RequestResponse<T> =
        guardedCall({ retrofit.create(ApiRequestManager::class.java).deferred.await() }, read)

    /** Sends a call with [send] and reads its answer as [conditionalResponse] does; a call that fails to send or answer gives code -1. */
    suspend fun <T> guardedCall(send: suspend () -> Response<RequestResult>, read: (RequestResult) -> T?): RequestResponse<T> = try {
        conditionalResponse(send(), read)
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        TakeawayLog.log(t)
        RequestResponse(-1, error = RequestErrorParser.parse(t))
    }
}
