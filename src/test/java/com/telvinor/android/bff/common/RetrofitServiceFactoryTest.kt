/*
 * Runs the JDK's HttpServer on loopback, with port 0 so the system picks a free port. One handler
 * for /api/contact-reasons records each request's Cache-Control header and answers with fixed
 * JSON. The service is built by RetrofitServiceFactory with that port in its base URL, and with a
 * CachePolicyInterceptor set to expire after 8 hours. runBlocking is needed because post suspends.
 */
package com.telvinor.android.bff.common

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.telvinor.android.bff.assistant.datasource.parameters.AssistantApiParameters
import com.telvinor.android.bff.assistant.service.AssistantContentService
import com.telvinor.android.bff.common.factories.HttpClientFactory
import com.telvinor.android.bff.common.factories.RetrofitServiceFactory
import com.telvinor.android.bff.common.interceptors.CachePolicyInterceptor
import com.telvinor.android.bff.common.interceptors.LoggingInterceptor
import com.telvinor.android.data.common.cache.CachePolicy
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetrofitServiceFactoryTest {
    @Test
    fun serviceSendsTheCachePolicyAndReadsTheAnswer() = runBlocking {
        // A request without the header is recorded as null. Comparing the whole list also catches
        // a second request.
        val cacheControl = mutableListOf<String?>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/contact-reasons") { exchange ->
            cacheControl += exchange.requestHeaders.getFirst("Cache-Control")
            val body = """{"welcomeContent":{"title":"Hi","description":"d"},"contactReasons":[]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            // The exact body length is declared first; closing the stream through use ends the
            // exchange.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // Retrofit requires a base URL that ends in "/", and the path here does.
            val service = RetrofitServiceFactory(
                "http://127.0.0.1:${server.address.port}/api/",
                HttpClientFactory(ApplicationProvider.getApplicationContext<Context>())
            ).buildService(
                AssistantContentService::class.java,
                enableAuthentication = true,
                interceptors = listOf(
                    LoggingInterceptor(),
                    CachePolicyInterceptor(CachePolicy(CachePolicy.Type.EXPIRES, TimeUnit.HOURS.toMillis(8)))
                )
            )

            assertEquals("Hi", service.post("en", AssistantApiParameters("Ann", "42", "r1")).welcomeContent.title)
            // 8 hours is 8 × 3600 = 28800 seconds, so an EXPIRES policy must be sent as that
            // max-age.
            assertEquals(listOf("max-age=28800"), cacheControl)
        } finally {
            // Stopping with no delay in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
