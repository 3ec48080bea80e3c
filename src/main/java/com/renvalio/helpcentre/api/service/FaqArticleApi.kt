/*
 * Common contract for fetching the help article list by tenant and locale, which ArticleApi and
 * ArticleProxyApi implement with different Retrofit mappings.
 */
package com.renvalio.helpcentre.api.service

import com.renvalio.helpcentre.api.model.api.articles.ApiArticleResponse as ArticleListResponse
import retrofit2.http.Path

internal interface FaqArticleApi {

    suspend fun fetchArticleList(
        @Path("tenant") tenant: String,
        @Path("locale") locale: String,
    ): ArticleListResponse
}
