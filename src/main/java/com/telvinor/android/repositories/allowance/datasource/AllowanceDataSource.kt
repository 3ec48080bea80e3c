/*
 * Fetches the pay allowance through a Retrofit service built from the parameters and wraps the
 * outcome in a RequestResponse. request awaits the deferred call, rethrows cancellation and turns
 * other throwables into code -1 with a parsed error. processWsResponse attaches data only for a
 * successful response whose body has no request error or emergency message.
 */
package com.telvinor.android.repositories.allowance.datasource

import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.repositories.allowance.AllowanceParameters
import com.telvinor.android.repositories.allowance.result.TakeawayPayAllowanceDataModel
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

class AllowanceDataSource @Inject constructor(
    val requestHelper: RequestHelper
) : CoroutineDataSource<AllowanceParameters, TakeawayPayAllowanceDataModel>, DataSourceAbstract {

    override suspend fun request(params: AllowanceParameters): RequestResponse<TakeawayPayAllowanceDataModel> {
        // The service is created on each call from the Retrofit instance that requestHelper
        // returns for these params.
        val apiRequestManager = requestHelper.getRetrofitAllowance(params).create(ApiRequestManager::class.java)
        val deferred = apiRequestManager.deferred

        return try {
            val response: Response<RequestResult> = deferred.await()
            processWsResponse(response)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            TakeawayLog.log(throwable)
            // Code -1 marks that the call threw before any HTTP status was available.
            RequestResponse(
                code = -1,
                error = RequestErrorParser.parse(throwable)
            )
        }
    }

    private fun processWsResponse(response: Response<RequestResult>): RequestResponse<TakeawayPayAllowanceDataModel> {
        val code = response.code()

        if (response.isSuccessful) {
            val body = response.body() as RequestResult

            val parsedError = body.requestError?.let(::convertRequestError)
            val parsedEmergency = body.emergencyMessage?.let(::convertEmergencyMessage)

            // For example, a 200 body with an emergency message yields null data but a set
            // emergencyMessage, so callers must check both.
            val dataModel = if (
                parsedError == null &&
                parsedEmergency == null &&
                body is TakeawayPayAllowanceDataModel
            ) {
                response.body() as TakeawayPayAllowanceDataModel
            } else {
                null
            }

            return RequestResponse(
                code = code,
                data = dataModel,
                responseBody = response.errorBody(),
                error = parsedError,
                emergencyMessage = parsedEmergency
            )
        }

        // Unsuccessful statuses carry only the code and error body, with no data or parsed error.
        return RequestResponse(
            code = code,
            responseBody = response.errorBody()
        )
    }
}
