package com.telvinor.android.repositories.bff.api.v1.services

import com.telvinor.android.repositories.bff.api.v1.responses.MenuRulesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The BFF's menu rules (age restrictions) of a restaurant in a country. */
interface MenuRulesService {
    @GET("v1/menu-rules/{countryIsoCode}/{restaurantId}")
    suspend fun getMenuRules(
        @Path("countryIsoCode") countryIsoCode: String,
        @Path("restaurantId") restaurantId: String
    ): Response<MenuRulesResponse>
}
