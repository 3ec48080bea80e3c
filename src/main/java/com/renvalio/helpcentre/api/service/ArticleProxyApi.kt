/*
 * Maps the same article list contract to Retrofit, putting the tenant into the URL path and
 * pinning Accept-Version 15.
 */
package com.renvalio.helpcentre.api.service

import com.renvalio.helpcentre.api.model.api.articles.ApiArticleResponse as ArticleListResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface ArticleProxyApi : FaqArticleApi {

    /**
     * For tenant "t" and locale "en" the relative path is t/en-helparticles.json.
     */
    @GET("{tenant}/{locale}-helparticles.json")
    @Headers("Accept-Version: 15")
    override suspend fun fetchArticleList(
        @Path("tenant") tenant: String,
        @Path("locale") locale: String,
    ): ArticleListResponse
}
