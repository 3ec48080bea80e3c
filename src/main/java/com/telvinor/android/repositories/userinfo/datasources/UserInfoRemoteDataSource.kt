/*
 * Fetches a user's info over Retrofit and turns the reply into a RequestResponse holding Takeaway
 * Pay allowances and addresses. request builds a Retrofit instance from the email, token, internal
 * country code and site code, then passes the ApiRequestManager deferred call to tracedRequest.
 * processWsResponse reads a successful body for errors, emergency messages and payload, and passes
 * a failed response's error body through. request stores the country ISO code that address mapping
 * later needs, so request must run before processWsResponse.
 */
package com.telvinor.android.repositories.userinfo.datasources

import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.repositories.TraceableDataSource
import com.telvinor.android.repositories.addresses.fallback.UserInfoLegacy
import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance
import com.telvinor.android.repositories.service.CoroutineDataSource
import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.service.api.ApiRequestManager
import com.telvinor.android.repositories.service.requests.RequestErrorParser
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.shared.request.result.RequestResult
import com.telvinor.android.repositories.userinfo.fallback.TakeawayPayAllowanceConverter
import com.telvinor.android.repositories.userinfo.fallback.UserAddressMapper
import com.telvinor.android.repositories.userinfo.models.UserAddress
import retrofit2.Response
import java.util.concurrent.CancellationException

class UserInfoRemoteDataSource(
    private val requestHelper: RequestHelper,
    private val userAddressMapper: UserAddressMapper,
    override val traceKey: String = ""
) : DataSourceAbstract, CoroutineDataSource<UserInfoParameters, UserInfoResponse>, TraceableDataSource<UserInfoParameters, UserInfoResponse> {
    companion object {
        /**
         * Company name given to the allowance converter for every conversion.
         */
        const val EMPTY_COMPANY_NAME = ""
    }

    /**
     * Written by request from the country ISO code and read when mapping addresses; reading it
     * before any request throws UninitializedPropertyAccessException.
     */
    private lateinit var countryIso: String

    override suspend fun request(params: UserInfoParameters): RequestResponse<UserInfoResponse> {
        countryIso = params.country.isoCode
        val retrofitUserInfo = requestHelper.getRetrofitUserInfo(
            params.emailAddress,
            params.token,
            params.country.countryInternalCode,
            params.country.sitecode
        )

        // Any Throwable from the call other than cancellation is logged and turned into a response with code -1 and a
        // parsed error, so callers get a result instead of an exception.
        return try {
            tracedRequest(
                retrofitUserInfo.create(ApiRequestManager::class.java).deferred,
                params
            )
        } catch (t: Throwable) {
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into a
            // code -1 response.
            if (t is CancellationException) throw t
            TakeawayLog.log(t)
            RequestResponse(
                code = -1,
                error = RequestErrorParser.parse(t)
            )
        }
    }

    override fun processWsResponse(
        response: Response<RequestResult>,
        params: UserInfoParameters?
    ): RequestResponse<UserInfoResponse> {
        val responseCode = response.code()
        return if (response.isSuccessful) {
            // The successful body is cast to RequestResult; only the UserInfoLegacy subtype below
            // carries addresses and allowances.
            val requestResult = response.body() as RequestResult

            val errorMsg = requestResult.requestError?.run {
                convertRequestError(this)
            }

            val emergencyMessage = requestResult.emergencyMessage?.run {
                convertEmergencyMessage(this)
            }

            // Both lists start empty, so an error, an emergency message or a non-legacy body still
            // yields a UserInfoResponse with two empty lists, never null data.
            var takeAwayPayAllowances = listOf<TakeawayPayAllowance>()
            var addresses = listOf<UserAddress>()

            // The payload is read only when neither message is present; a 200 body carrying a
            // requestError returns code 200 with the error set and empty data.
            if (errorMsg == null && emergencyMessage == null) {
                if (requestResult is UserInfoLegacy) {
                    // A null result from the mapper becomes an empty list.
                    addresses = userAddressMapper.mapAddresses(requestResult.addresses, countryIso) ?: listOf()
                    takeAwayPayAllowances = TakeawayPayAllowanceConverter.convert(
                        requestResult.takeawayPayAllowance,
                        EMPTY_COMPANY_NAME
                    )
                }
            }

            // On success responseBody stays null; only the unsuccessful branch passes a body, the
            // error body.
            RequestResponse(
                code = responseCode,
                data = UserInfoResponse(takeAwayPayAllowances, addresses),
                responseBody = null,
                error = errorMsg,
                emergencyMessage = emergencyMessage
            )
        } else {
            // backend can send an error as ResponseBody
            RequestResponse(
                code = responseCode,
                responseBody = response.errorBody()
            )
        }
    }
}
