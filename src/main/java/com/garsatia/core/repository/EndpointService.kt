/*
 * Declares a Retrofit HTTP API with three POST endpoints, each sending an Authorization header and
 * a body and returning Call<Void>, so callers only look at the response status. The companion
 * builds one shared client lazily from baseUrl, with Gson turning bodies into JSON.
 */
package com.garsatia.core.repository

import androidx.annotation.Keep
import com.garsatia.core.model.MobileReportRequest
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface EndpointService {

    @Keep
    companion object {

        /**
         * Read only once, on the first access of endpointService, so it must be set before then;
         * Retrofit also needs it to end in "/".
         */
        var baseUrl = "https://live.fraudcheck.example/v2/"

        val endpointService: EndpointService by lazy {
            Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(EndpointService::class.java)
        }
    }

    /**
     * These headers apply only to doData, not to the other two endpoints.
     */
    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json;charset=UTF-8"
    )
    @POST("click")
    fun doData(
        @Header("Authorization") token: String,
        @Body objectAsJSon: Any? = null
    ): Call<Void>

    @POST("fingerprint")
    fun sendFingerprint(
        @Header("Authorization") token: String,
        @Body objectAsJSon: Any? = null,
        @Query("source") source: String = "android"
    ): Call<Void>

    @POST("mobilereport")
    fun sendMobileReport(
        @Header("Authorization") token: String,
        @Body mobileReportRequest: MobileReportRequest
    ): Call<Void>
}
