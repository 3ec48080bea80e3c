/*
 * Declares a Retrofit endpoint that searches one restaurant's menu by a search term and returns
 * the raw Response wrapper around the search body.
 */
package com.renvalio.menu.network.api

import com.renvalio.menu.network.model.MenuSearchBody

import network.ApiCall

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface MenuSearchService {
    /**
     * Returning Response keeps HTTP error codes from throwing, so callers check success
     * themselves. featureFlag is sent as true unless overridden; a null excludedResultTypes omits
     * that parameter, while a list adds one excluded-result-types pair per entry.
     */
    @ApiCall
    @GET("search/menu/{tenant}/{restaurantId}")
    suspend fun getMenuItemsByQuery(
        @Path("tenant") tenant: String,
        @Path("restaurantId") restaurantId: String,
        @Header("Accept-Language") acceptLanguageHeaderValue: String,
        @Query("searchTerm") query: String,
        @Query("je-tgl-feature_menu_endpoint") featureFlag: Boolean = true,
        @Query("excluded-result-types") excludedResultTypes: List<String>? = null
    ): Response<MenuSearchBody>
}
