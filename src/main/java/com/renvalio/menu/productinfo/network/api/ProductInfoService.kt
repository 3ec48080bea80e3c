package com.renvalio.menu.productinfo.network.api

import com.renvalio.menu.productinfo.network.model.ProductInfo
import network.ServiceEndpoint
import p81.f_2
import p81.s_2

public interface ProductInfoService {

    @ServiceEndpoint
    @f_2("restaurants/{country_code}/{restaurant_id}/products/{product_id}/information")
    public suspend fun getProductInfo(
        @s_2("country_code") countryCode: String,
        @s_2("restaurant_id") restaurantId: String,
        @s_2("product_id") productId: String,
    ): ProductInfo

    /**
     * An empty companion lets extension members be declared on ProductInfoService.Companion.
     */
    public companion object
}
