/*
 * Calls TopRankClickApi through Retrofit with a kotlinx JSON converter at the production base URL
 * while a BackendServer runs, then reads what the server recorded under retailMedia.clicks. The
 * first call's campaign, partner, source, session and tenant must all be stored. A second call
 * that differs in tenant and timestamp must fail with HTTP 404.
 */
package com.privomex.unified.toprank

import com.privomex.unified.toprank.clicktracking.network.TopRankClickApi
import com.privomex.unified.toprank.clicktracking.network.model.request.ClickSourceRequest
import com.privomex.unified.toprank.clicktracking.network.model.request.TopRankClickRequest
import com.renvalio.stub.BackendServer
import environment.Environment
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class TopRankClickTest {
    private val server = BackendServer().start()
    private val api = Retrofit.Builder().baseUrl(Environment.PRODUCTION.baseUrl())
        .addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
        .create(TopRankClickApi::class.java)

    @After fun stop() = server.stop()

    @Test fun `a click on a promoted listing is recorded with its session, and one on an unknown campaign refused`() = runBlocking {
        api.trackClick("s-1", "uk", TopRankClickRequest("cmp-2", "p-9", "2026-12-15T05:00:00Z", ClickSourceRequest("serp")))
        // single() also fails unless exactly one click has been recorded.
        val click = server.data.getAsJsonObject("retailMedia").getAsJsonArray("clicks").single().asJsonObject
        assertEquals(listOf("cmp-2", "p-9", "serp", "s-1", "uk"), listOf("campaignId", "partnerId", "clickSource", "sessionId", "tenant").map { click[it].asString })

        // If the call succeeds, error is null and the cast throws, failing the test.
        val error = runCatching { api.trackClick("s-1", "bg", TopRankClickRequest("cmp-2", "p-9", "t", ClickSourceRequest("serp"))) }.exceptionOrNull()
        assertEquals(404, (error as HttpException).code())
    }
}
