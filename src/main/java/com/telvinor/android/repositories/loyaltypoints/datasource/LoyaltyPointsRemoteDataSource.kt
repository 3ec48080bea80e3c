/*
 * Fetches a customer's loyalty points and turns the HTTP outcome into a RequestResponse. request
 * builds a Retrofit client from the customer, token, country and language, awaits the deferred
 * call and hands the raw response to processWsResponse. That step reads request errors and
 * emergency messages from a successful body and returns the points result only when neither is
 * present. Failed HTTP codes keep just the code and the error body. Exceptions other than
 * cancellation are logged and become a response with code -1.
 */
package com.telvinor.android.repositories.loyaltypoints.datasource

import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.repositories.loyaltypoints.model.LoyaltyPointsRequestParameters
import com.telvinor.android.repositories.loyaltypoints.model.LoyaltyPointsResult
import com.telvinor.android.repositories.service.CoroutineDataSource
import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.service.api.ApiRequestManager
import com.telvinor.android.repositories.service.requests.RequestErrorParser
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.shared.request.result.RequestResult
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

class LoyaltyPointsRemoteDataSource @Inject constructor(private val requestHelper: RequestHelper) :
    DataSourceAbstract, CoroutineDataSource<LoyaltyPointsRequestParameters, LoyaltyPointsResult> {

    override suspend fun request(params: LoyaltyPointsRequestParameters): RequestResponse<LoyaltyPointsResult> {
        // A missing customer id or token is sent as an empty string; this call sits outside the
        // try, so an exception thrown while building the client reaches the caller.
        val response = requestHelper.getRetrofitLoyaltyPoints(
            params.customerId ?: "",
            params.token ?: "",
            params.country.countryInternalCode,
            params.country.sitecode.toString(),
            params.language.iso
        )
        return try {
            processWsResponse(
                params,
                response.create(ApiRequestManager::class.java).deferred.await()
            )
        } catch (e: CancellationException) {
            // Rethrowing cancellation keeps coroutine cancellation working instead of turning it
            // into an error response.
            throw e
        } catch (t: Throwable) {
            // Any other failure during the call or processing becomes a response with code -1 and a
            // parsed request error.
            TakeawayLog.log(t)
            RequestResponse<LoyaltyPointsResult>(
                -1,
                error = RequestErrorParser.parse(t)
            )
        }
    }

    /**
     * This overload passes null parameters, which skips the credential check further down.
     */
    @Suppress("unchecked_cast")
    private fun processWsResponse(response: Response<RequestResult>) = processWsResponse(null, response)
    @Suppress("unchecked_cast")
    private fun processWsResponse(
        params: LoyaltyPointsRequestParameters?,
        response: Response<RequestResult>
    ): RequestResponse<LoyaltyPointsResult> {

        return if (response.isSuccessful) {
            // A successful response with a null body fails this cast, and when called from request
            // the resulting exception ends in the -1 branch.
            val ws = response.body() as RequestResult
            val requestError =
                if (ws.requestError != null) convertRequestError(ws.requestError!!) else null
            val emergencyMessage =
                if (ws.emergencyMessage != null) convertEmergencyMessage(ws.emergencyMessage!!) else null
            // The body itself becomes the result, and only if it is a LoyaltyPointsResult; for
            // example, a body carrying an emergency message gives a null result but still passes
            // the message on.
            val result =
                if (requestError == null && emergencyMessage == null)
                    (ws as? LoyaltyPointsResult)
                else
                    null
            // Points are dropped when the request was made without full credentials
            if ((params != null) && ((params.customerId == null) || (params.token == null))) {
                result?.points = null
            }
            RequestResponse(response.code(), result, response.errorBody(), requestError, emergencyMessage)
        } else {
            // Failure responses carry neither a result nor a parsed request error.
            RequestResponse(response.code(), responseBody = response.errorBody())
        }
    }
}
