/*
 * Declares a Retrofit call that fetches offer notifications for a tenant and a set of restaurants,
 * in the language named by the Accept-Language header.
 */
package com.renvalio.menu.network.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

import dto.BoostNotifications

interface OfferNotificationsService {
    /**
     * Each id in restaurantIds becomes its own restaurantIds query pair; optionalProperties is
     * sent as offerMenuItems unless the caller passes another value.
     */
    @GET("consumeroffers/notifications/{tenant}")
    suspend fun offerNotifications(
        @Path("tenant") tenant: String,
        @Query("restaurantIds") restaurantIds: List<String>,
        @Header("Accept-Language") acceptLanguageHeaderValue: String,
        @Query("optionalProperties") optionalProperties: String = "offerMenuItems"
    ): BoostNotifications

    companion object
}
