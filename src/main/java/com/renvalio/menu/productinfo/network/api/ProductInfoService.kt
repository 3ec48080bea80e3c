/*
 * Retrofit interface that fetches product information for one product at one restaurant in a given
 * country.
 */
package com.renvalio.menu.productinfo.network.api

import com.renvalio.menu.productinfo.network.model.ProductInfo
import network.ServiceEndpoint
import retrofit2.http.GET
import retrofit2.http.Path

public interface ProductInfoService {

    /**
     * Each argument fills its matching placeholder in the path, and the call suspends until the
     * response body is deserialized into ProductInfo.
     */
    @ServiceEndpoint
    @GET("restaurants/{country_code}/{restaurant_id}/products/{product_id}/information")
    public suspend fun getProductInfo(
        @Path("country_code") countryCode: String,
        @Path("restaurant_id") restaurantId: String,
        @Path("product_id") productId: String,
    ): ProductInfo

    public companion object
}
