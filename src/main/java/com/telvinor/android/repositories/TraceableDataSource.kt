/*
 * Awaits a deferred Retrofit call inside a Firebase HTTP trace and turns the result into a
 * RequestResponse, leaving the parsing to each implementer's processWsResponse. Trace events are
 * recorded in order: sent, received, parsed, or failed on any error.
 */
package com.telvinor.android.repositories

import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.common.performance.FirebaseHttpTrace
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.service.requests.RequestErrorParser
import com.telvinor.android.repositories.shared.request.result.RequestResult
import kotlinx.coroutines.Deferred
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

interface TraceableDataSource<P, T> {

    val traceKey: String
    suspend fun tracedRequest(
        result: Deferred<Response<RequestResult>>,
        params: P?
    ): RequestResponse<T> {
        val trace = FirebaseHttpTrace(traceKey)

        return try {
            trace.requestSent()
            val wsResult = result.await()
            trace.responseReceived(wsResult)
            val response = processWsResponse(wsResult, params)
            trace.responseParsed()

            response
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            trace.requestFailed()
            TakeawayLog.log(e)
            // Any failure, including an exception thrown by processWsResponse, becomes a response
            // with code -1 and a parsed error.
            RequestResponse(
                code = -1,
                error = RequestErrorParser.parse(e)
            )
        }
    }

    fun processWsResponse(response: Response<RequestResult>, params: P?): RequestResponse<T>
}
