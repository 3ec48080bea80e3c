/*
 * Declares a Retrofit call that fetches the customizations of one product in one restaurant.
 */
package com.renvalio.menu.network.api

import com.renvalio.menu.network.model.ProductCustomizations

import network.ApiCall

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Path

interface ProductService {
    /**
     * Returns Response so a failed status is reported to the caller instead of thrown; tenant,
     * restaurantId and productId each fill one path segment.
     */
    @ApiCall
    @GET("restaurants/{tenant}/{restaurantId}/products/{productId}/customizations")
    suspend fun getProductCustomizations(
        @Path("tenant") tenant: String,
        @Path("restaurantId") restaurantId: String,
        @Path("productId") productId: String
    ): Response<ProductCustomizations>
}
