/*
 * Retrofit endpoint that reports a retail-media click as a suspend POST to the tenant's click
 * path, with a session id header and a TopRankClickRequest body.
 */
package com.privomex.unified.toprank.clicktracking.network

import com.privomex.unified.toprank.clicktracking.network.model.request.TopRankClickRequest
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface TopRankClickApi {

    @ApiCall
    @POST("/retail-media/{tenant}/click")
    suspend fun trackClick(
        @Header("x-jet-retail-media-session-id") sessionId: String,
        @Path("tenant") tenant: String,
        @Body topRankClickRequest: TopRankClickRequest
    )
}
