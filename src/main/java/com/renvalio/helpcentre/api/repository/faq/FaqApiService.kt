/*
 * Declares a suspending Retrofit call that fetches the help article list for one country and
 * language.
 */
package com.renvalio.helpcentre.api.repository.faq

import com.renvalio.helpcentre.api.model.api.articles.ApiArticleResponse
import network.ApiCall
import retrofit2.http.GET
import retrofit2.http.Path

internal interface FaqApiService {

    /**
     * For "gb" and "en" the relative path becomes v2/gb/en-helparticles.json.
     */
    @GET("v2/{countryCode}/{language}-helparticles.json")
    @ApiCall
    suspend fun getArticles(
        @Path(
            "countryCode",
        )
        countryCode: String,
        @Path("language") language: String
    ): ApiArticleResponse
}
