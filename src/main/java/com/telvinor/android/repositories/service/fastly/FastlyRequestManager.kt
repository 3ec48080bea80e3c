/*
 * Declares the GET endpoints that Retrofit implements for the CDN XML service. Most calls send an
 * if-modified-since header so the server can answer conditionally. Each call returns
 * Response<RequestResult> in a Deferred, except reviews, which uses an RxJava Observable. The body
 * is parsed by the converter of whichever FastlyRequestHelper client creates the proxy, so each
 * method is called through the client built for its model.
 */
package com.telvinor.android.repositories.service.fastly

import com.telvinor.android.repositories.shared.request.result.RequestResult
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import rx.Observable

interface FastlyRequestManager {
    companion object {
        /**
         * Spliced into every path except the tipping one, so changing it moves those endpoints
         * together.
         */
        const val cdnVersion = "6.0.8"
        const val getCountriesDataCdnVersion = "6.0.8"
    }

    /**
     * The leading slash makes Retrofit resolve the path from the host root, discarding any path
     * part of the base URL.
     */
    @GET("/ws/" + cdnVersion + "/getcountriesdata/{language}")
    fun getCountriesData(@Header("if-modified-since") ifModifiedSince: String,
                         @Path("language") language: String): Deferred<Response<RequestResult>>

    @GET("/ws/" + cdnVersion + "/getrestaurantdata/{restaurantId}/{language}")
    fun getRestaurantData(@Header("if-modified-since") ifModifiedSince: String,
                          @Path("restaurantId") restaurantId: String,
                          @Path("language") language: String): Deferred<Response<RequestResult>>

    @GET("/ws/" + cdnVersion + "/getrestaurantdatacheckout/{restaurantId}/{language}")
    fun getRestaurantDataCheckout(@Header("if-modified-since") ifModifiedSince: String,
                                  @Path("restaurantId") restaurantId: String,
                                  @Path("language") language: String): Deferred<Response<RequestResult>>

    /**
     * The page number travels as a path segment, so it is passed as a String.
     */
    @GET("/ws/" + cdnVersion + "/restaurantreviews/{restaurantId}/{pageNr}")
    fun getRestaurantReviews(@Header("if-modified-since") ifModifiedSince: String,
                             @Path("restaurantId") restaurantId: String,
                             @Path("pageNr") pageNr: String): Observable<Response<RequestResult>>

    /**
     * No if-modified-since header is sent, so product and addon lookups are never conditional.
     */
    @GET("/ws/" + cdnVersion + "/getproductinfo/{restaurantId}/{productId}")
    fun getProductInformationAsync(@Path("restaurantId") restaurantId: String,
                                   @Path("productId") productId: String): Deferred<Response<RequestResult>>


    @GET("/ws/" + cdnVersion + "/getaddoninfo/{restaurantId}/{addonId}")
    fun getAddonInformationAsync(@Path("restaurantId") restaurantId: String,
                                 @Path("addonId") addonId: String): Deferred<Response<RequestResult>>

    @GET("/ws/" + cdnVersion + "/getimpressumdata/{restaurantId}")
    fun getRestaurantImpressum(@Header("if-modified-since") ifModifiedSince: String, @Path("restaurantId") restaurantId: String): Deferred<Response<RequestResult>>

    /**
     * The version and the "android" segment are fixed in this path and do not follow cdnVersion.
     * The countryCode placeholder is filled from countryInternalCode.
     */
    @GET("/ws/6.0/tippingpaymentmethods/android/{countryCode}")
    fun getTippingPaymentMethods(@Header("if-modified-since") ifModifiedSince: String, @Path("countryCode") countryInternalCode: String): Deferred<Response<RequestResult>>
}
