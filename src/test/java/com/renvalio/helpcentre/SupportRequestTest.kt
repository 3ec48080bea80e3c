/*
 * Calls ConsumerHelpApi directly against a BackendServer, through Retrofit with a
 * kotlinx.serialization converter that ignores unknown keys. The tests check that a support
 * request becomes a stored ticket. They also check that the customisation call returns tenant
 * config and a data layer carrying the order. Article actions return data for a known article and
 * 404 for an unknown one, and a blank message is refused with 400.
 */
package com.renvalio.helpcentre

import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpSupportRequestBody
import com.renvalio.helpcentre.api.service.ConsumerHelpApi
import com.renvalio.stub.BackendServer
import environment.Environment
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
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
class SupportRequestTest {
    private val server = BackendServer().start()
    private val api = Retrofit.Builder().baseUrl(Environment.PRODUCTION.baseUrl())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())).build()
        .create(ConsumerHelpApi::class.java)

    @After fun stop() = server.stop()

    @Test fun `a support request is filed as a ticket, with the query type as its contact reason`() = runBlocking {
        val reply = api.postSupportRequest("uk", ApiHelpSupportRequestBody(orderId = "42", queryType = "late", body = "Still waiting", email = "a@b.c"))
        // The reply's toString gives the acknowledgement text with the ticket number.
        assertEquals("We will reply to your request T-1 soon.", reply.toString())
        val ticket = server.data.getAsJsonObject("discovery").getAsJsonArray("supportRequests").single().asJsonObject
        // queryType from the request body is stored as the ticket's contactReasonId, and the order
        // id is kept as given.
        assertEquals(listOf("late", "a@b.c", "42"), listOf("contactReasonId", "requesterEmail", "orderId").map { ticket[it].asString })
    }

    @Test fun `help opens a session with the tenant config and the order as context, unknown articles are errors`() = runBlocking {
        val help = api.customisation("uk", "42", "orderDetails", "late")
        assertEquals(listOf(true, "42"), listOf(help.config.liveChatAuthenticationEnabled, help.dataLayer["orderId"]?.jsonPrimitive?.content))
        // A different tenant gets live-chat authentication turned off in its config.
        assertEquals(false, api.customisation("nl", "7", "help", "").config.liveChatAuthenticationEnabled)
        assertEquals("360002", api.getArticleActions("360002", "uk", "42").dataLayer["articleId"]?.jsonPrimitive?.content)
        // An article id the server does not know comes back as an HttpException with code 404.
        assertEquals(404, (runCatching { api.getArticleActions("999", "uk", "42") }.exceptionOrNull() as HttpException).code())
    }

    @Test fun `an empty message is refused`() = runBlocking {
        // A message made of a single space counts as empty and is rejected before any ticket is
        // stored.
        val error = runCatching { api.postSupportRequest("uk", ApiHelpSupportRequestBody(orderId = null, body = " ", email = "a@b.c")) }.exceptionOrNull()
        assertEquals(400, (error as HttpException).code())
    }
}
