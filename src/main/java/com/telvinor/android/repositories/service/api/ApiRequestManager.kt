package com.telvinor.android.repositories.service.api

import com.telvinor.android.repositories.shared.request.result.RequestResult
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.POST

/**
 * The XML web service's one endpoint: the Retrofit instance's base URL and interceptor (see
 * RequestHelper) give the method and its form fields, so the call itself names nothing.
 */
interface ApiRequestManager {
    @get:POST(".")
    val deferred: Deferred<Response<RequestResult>>
}
