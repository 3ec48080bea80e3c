/*
 * Wraps suspending Retrofit calls so they run on the IO dispatcher and never throw, because every
 * Throwable is caught and turned into a result value. legacyRequest yields a RequestResponse
 * carrying a status code, and requestResource yields a Resource. Both keep HTTP failures, with
 * their code and error body, apart from all other failures.
 */
package com.telvinor.android.repositories.bff.network

import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.service.RequestResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

interface ApiRequest {
    suspend fun <T> legacyRequest(apiCall: suspend () -> T): RequestResponse<T> {
        return withContext(Dispatchers.IO) {
            try {
                // Success is always reported as code 200, whatever status the server actually
                // sent.
                RequestResponse(200, apiCall.invoke())
            } catch (throwable: Throwable) {
                when (throwable) {
                    is HttpException -> {
                        RequestResponse(
                            throwable.code(),
                            responseBody = throwable.response()?.errorBody(),
                            error = RequestError(
                                throwable.code(),
                                throwable.message()
                            ),
                            headers = throwable.response()?.headers()
                        )
                    }
                    else -> {
                        // Any failure that is not an HttpException, such as an IO error, maps to
                        // code -1 with only the code set.
                        RequestResponse(
                            -1
                        )
                    }
                }
            }
        }
    }

    suspend fun <T> requestResource(
        apiCall: suspend () -> T
    ): Resource<T> =
        withContext(Dispatchers.IO) {
            try {
                Resource.Success(apiCall.invoke())
            } catch (throwable: Throwable) {
                // Throwables that are not HTTP errors become NetworkError, matching the -1 case in
                // legacyRequest.
                when (throwable) {
                    is HttpException -> Resource.Error(
                        throwable.code(),
                        throwable.response()?.errorBody(),
                        throwable
                    )
                    else -> Resource.NetworkError()
                }
            }
        }
}
