package com.privomex.unified.toprank.clicktracking.network

import com.privomex.unified.toprank.clicktracking.network.model.request.TopRankClickRequest
import kd0.MarkerAnnotation
import p81.Body
import p81.Header
import p81.POST
import p81.Path

interface TopRankClickApi {

    /**
     * POSTs one click for the tenant in the path. The session id goes in a header.
     */
    @MarkerAnnotation
    @POST("/retail-media/{tenant}/click")
    suspend fun trackClick(
        @Header("x-jet-retail-media-session-id") sessionId: String,
        @Path("tenant") tenant: String,
        @Body topRankClickRequest: TopRankClickRequest
    )
}
