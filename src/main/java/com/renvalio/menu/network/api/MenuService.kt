/*
 * Declares Retrofit calls for menu data: three fetch a manifest, items and item details from
 * caller-supplied URLs pinned by an as-of query, and one fetches a dynamic menu override by
 * restaurant, area, location and order time.
 */
package com.renvalio.menu.network.api

import kotlinx.coroutines.Deferred

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import annotations.EngageServiceOverride

import config.ServiceKey

import dto.MenuItemDetails
import dto.MenuItems
import dto.MenuManifest
import dto.MenuOverrideResponse

interface MenuService {
    @GET
    fun getMenuManifest(
        @Url manifestUrl: String,
        @Query("as-of") asOf: String
    ): Deferred<MenuManifest>

    /**
     * As a suspend call returning the body directly, a non-2xx reply throws instead of returning.
     */
    @GET
    suspend fun getMenuItems(
        @Url itemsUrl: String,
        @Query("as-of") asOf: String
    ): MenuItems

    @GET
    suspend fun getMenuItemDetails(
        @Url itemDetailsUrl: String,
        @Query("as-of") asOf: String
    ): MenuItemDetails

    /**
     * Wrapping Response in Deferred lets the caller await the call and then inspect the status
     * code rather than catching an exception.
     */
    @EngageServiceOverride(key = ServiceKey.MENU)
    @GET("restaurant/{country_code}/{restaurant_id}/menu/dynamic")
    fun getMenuOverride(
        @Path("country_code") countryCode: String,
        @Path("restaurant_id") restaurantId: String,
        @Query("areaId") areaId: String,
        @Query("latLong") latLong: String,
        @Query("orderTime") orderTime: String
    ): Deferred<Response<MenuOverrideResponse>>

    companion object
}
