/*
 * Maps the shared article list contract to Retrofit, sending the tenant as an x-tenant header and
 * the locale in the path.
 */
package com.renvalio.helpcentre.api.service

import com.renvalio.helpcentre.api.model.api.articles.ApiArticleResponse as ArticleListResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

internal interface ArticleApi : FaqArticleApi {

    @GET("{locale}-helparticles.json")
    override suspend fun fetchArticleList(
        @Header("x-tenant") tenant: String,
        @Path("locale") locale: String,
    ): ArticleListResponse
}
