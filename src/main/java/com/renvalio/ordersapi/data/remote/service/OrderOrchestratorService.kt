/*
 * Declares the Retrofit suspend endpoints for the signed-in consumer's orders: a paged history,
 * one order's details, route and status, and posting a review. Each call sends the same
 * Accept-Version and Requires-User-Auth headers, and all but the route call place a tenant path
 * segment before the order id. The history, details and review calls return a Response that
 * callers inspect for success, while route and status return the parsed body directly, so Retrofit
 * throws on a non-2xx reply instead.
 */
package com.renvalio.ordersapi.data.remote.service

import com.renvalio.ordersapi.data.remote.model.ConsumerReviewRequestBody
import com.renvalio.ordersapi.data.remote.model.OrderHistoryResponse
import com.renvalio.ordersapi.data.remote.model.OrderResponse
import com.renvalio.ordersapi.data.remote.model.RouteResponse
import com.renvalio.ordersapi.data.remote.model.StatusResponse

import network.ApiCall

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderOrchestratorService {

    /**
     * The pagination token is a non-null String, so callers must supply a value even for the first
     * page.
     */
    @Headers("Accept-Version: 2019-05", "Requires-User-Auth: true")
    @ApiCall
    @GET("consumer/me/orders/{tenant}")
    suspend fun getOrders(
        @Path("tenant") tenant: String,
        @Query("pagination") paginationToken: String,
        @Query("ratingsOutOfFive") ratingsOutOfFive: Boolean = true,
    ): Response<OrderHistoryResponse>

    @Headers("Accept-Version: 2019-05", "Requires-User-Auth: true")
    @ApiCall
    @GET("consumer/me/orders/{tenant}/{orderId}")
    suspend fun getOrderDetails(
        @Path("tenant") tenant: String,
        @Path("orderId") orderId: String,
        @Query("ratingsOutOfFive") ratingsOutOfFive: Boolean = true,
    ): Response<OrderResponse>

    /**
     * Unlike the sibling calls, the route path carries no tenant segment.
     */
    @Headers("Accept-Version: 2019-05", "Requires-User-Auth: true")
    @ApiCall
    @GET("consumer/me/orders/{orderId}/route")
    suspend fun getOrderRoute(
        @Path("orderId") orderId: String,
    ): RouteResponse

    @Headers("Accept-Version: 2019-05", "Requires-User-Auth: true")
    @ApiCall
    @GET("consumer/me/orders/{tenant}/{orderId}/status")
    suspend fun getOrderStatus(
        @Path("tenant") tenant: String,
        @Path("orderId") orderId: String,
    ): StatusResponse

    /**
     * The review body is serialized by the configured converter, and the Unit response leaves
     * success to be read from the status code.
     */
    @Headers("Accept-Version: 2019-05", "Requires-User-Auth: true")
    @ApiCall
    @POST("consumer/me/orders/{tenant}/{orderId}/review")
    suspend fun sendConsumerReview(
        @Path("tenant") tenant: String,
        @Path("orderId") orderId: String,
        @Query("ratingsOutOfFive") ratingsOutOfFive: Boolean = true,
        @Body consumerReview: ConsumerReviewRequestBody,
    ): Response<Unit>

    /**
     * The empty companion lets extension functions be declared on
     * OrderOrchestratorService.Companion.
     */
    companion object
}
