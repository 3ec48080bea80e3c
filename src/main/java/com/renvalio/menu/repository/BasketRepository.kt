package com.renvalio.menu.repository

import com.renvalio.basketapi.network.api.BasketService
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import requests.BasketProduct
import requests.CreateBasketRequest
import requests.PatchBasketOperation
import responses.BasketResponse
import retrofit2.Response

/**
 * The basket of the menu being shown: made at the basket service with the first item added, then
 * changed by JSON Patch. A restaurant other than the basket's starts a new basket.
 */
@Singleton
class BasketRepository @Inject constructor(private val basketService: BasketService) {
    var basket: BasketResponse? = null
        private set

    /** Adds one of [productId]; the basket is left as it was when the service refuses the change. */
    suspend fun addProduct(restaurantSeoName: String, serviceType: String, productId: String): Result<BasketResponse> {
        val current = basket?.takeIf { it.restaurantSeoName == restaurantSeoName }
        val response = if (current == null) {
            basketService.createBasket(
                CreateBasketRequest(restaurantSeoName, null, serviceType, listOf(BasketProduct(productId))),
                Locale.getDefault().toLanguageTag(), null, null, null, null
            )
        } else {
            basketService.patchBasket(
                current.basketId,
                listOf(PatchBasketOperation("add", "/products/-", Json.encodeToJsonElement(BasketProduct(productId)))),
                null, null
            )
        }
        return response.toResult()
    }

    private fun Response<BasketResponse>.toResult(): Result<BasketResponse> {
        val body = body()
        return if (isSuccessful && body != null) {
            basket = body
            Result.success(body)
        } else {
            Result.failure(IllegalStateException("Basket change refused: ${code()} ${errorBody()?.string().orEmpty()}"))
        }
    }
}
