/*
 * Calls the help-article Retrofit services directly against a BackendServer. One Retrofit instance
 * is built on the production base URL with Gson conversion. The first test checks that the proxy
 * service and FaqApiService map the server's lists into titles, section names and ids, and that
 * ArticleApi sends the tenant in a header. The second test checks that a language without articles
 * yields HTTP 404.
 */
package com.renvalio.helpcentre

import com.renvalio.helpcentre.api.repository.faq.FaqApiService
import com.renvalio.helpcentre.api.service.ArticleApi
import com.renvalio.helpcentre.api.service.ArticleProxyApi
import com.renvalio.helpcentre.api.service.FaqArticleApi
import com.renvalio.stub.BackendServer
import environment.Environment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class HelpArticlesTest {
    private val server = BackendServer().start()
    /**
     * Requests built on the production base URL still appear in server.calls, which the header
     * check below depends on.
     */
    private val retrofit = Retrofit.Builder().baseUrl(Environment.PRODUCTION.baseUrl())
        .addConverterFactory(GsonConverterFactory.create()).build()

    @After fun stop() = server.stop()

    @Test fun `help articles of the tenant and language are listed with their sections`() = runBlocking {
        // Callers hold either service as FaqArticleApi; each override's own mapping applies.
        val proxy: FaqArticleApi = retrofit.create(ArticleProxyApi::class.java)
        val articles = proxy.fetchArticleList("uk", "en").articles
        assertEquals(listOf("Where is my order?", "How do I cancel my order?", "How do I change my password?"), articles.map { it.localizedTitle })
        assertEquals(listOf("Orders", "Orders", "Account"), articles.map { it.localizedSectionName })
        // The first article's localisation list comes back empty, not null.
        assertEquals(emptyList<Any>(), articles.first().articleLocalizations)

        assertEquals(listOf("460001"), retrofit.create(FaqApiService::class.java).getArticles("nl", "nl").articles.map { it.id })
        // ArticleApi names the tenant in the x-tenant header, not the path.
        val api: FaqArticleApi = retrofit.create(ArticleApi::class.java)
        assertEquals(3, api.fetchArticleList("uk", "en").articles.size)
        // server.calls.last() is the request ArticleApi just made, so the header read belongs to
        // that call.
        assertEquals("uk", server.calls.last().header("x-tenant"))
    }

    @Test fun `a language the tenant has no articles in is an error`() = runBlocking {
        val error = runCatching { retrofit.create(ArticleProxyApi::class.java).fetchArticleList("uk", "nl") }.exceptionOrNull()
        // Retrofit raises the non-success response as an HttpException, so the cast exposes its
        // status code.
        assertEquals(404, (error as HttpException).code())
    }
}
