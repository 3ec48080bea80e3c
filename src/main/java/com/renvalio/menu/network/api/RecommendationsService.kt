/*
 * Declares two POST calls under a tenant's recommendations path: one sends a basket body and
 * yields a Deferred response, the other is a suspend call for dish items.
 */
package com.renvalio.menu.network.api

import com.renvalio.menu.network.model.Dishes
import com.renvalio.menu.network.model.DishesBody

import annotations.Accept
import network.ApiCall

import kotlinx.coroutines.Deferred

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import dto.AddressError
import dto.AddressNavigator

interface RecommendationsService {
    /**
     * Non-suspend, so the request runs through whatever adapter produces the Deferred; the
     * AddressError body is serialized as the POST body.
     */
    @Accept
    @POST("recommendations/{tenant}/basketproducts")
    fun getCrossSellItems(
        @Path("tenant") tenant: String,
        @Body crossSellBody: AddressError
    ): Deferred<Response<AddressNavigator>>

    /**
     * A suspend call wrapped in Response, so an error status comes back as a value rather than an
     * exception.
     */
    @ApiCall
    @POST("recommendations/{tenant}/dishes/menu")
    suspend fun getDishItems(
        @Path("tenant") tenant: String,
        @Body dishesBody: DishesBody
    ): Response<Dishes>
}
