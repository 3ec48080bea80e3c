package com.renvalio.menu.repository

import com.renvalio.basketapi.network.api.BasketService
import com.renvalio.menu.model.SubstitutionPreference
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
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
    private val _basketFlow = MutableStateFlow<BasketResponse?>(null)

    /** The basket kept, as it changes (every screen of the menu shows the same one). */
    val basketFlow: StateFlow<BasketResponse?> = _basketFlow.asStateFlow()

    var basket: BasketResponse?
        get() = _basketFlow.value
        private set(value) {
            _basketFlow.value = value
        }

    /** Adds one of [productId]; the basket is left as it was when the service refuses the change. */
    suspend fun addProduct(restaurantSeoName: String, serviceType: String, productId: String): Result<BasketResponse> {
        val current = basket?.takeIf { it.restaurantSeoName == restaurantSeoName }
        if (current == null) return createBasket(restaurantSeoName, serviceType, listOf(BasketProduct(productId)))
        return basketService.patchBasket(
            current.basketId,
            listOf(PatchBasketOperation("add", "/products/-", Json.encodeToJsonElement(BasketProduct(productId)))),
            null, null
        ).toResult()
    }

    /** Changes the kept basket's line [basketProductId] to [quantity] of [productId] (a variation of its item); its modifiers stay. */
    suspend fun changeLine(basketProductId: String, productId: String, quantity: Int): Result<BasketResponse> {
        val index = basket?.products?.indexOfFirst { it.basketProductId == basketProductId }
        return patch(
            PatchBasketOperation("replace", "/products/$index/productId", JsonPrimitive(productId)),
            PatchBasketOperation("replace", "/products/$index/quantity", JsonPrimitive(quantity)),
        )
    }

    /** Keeps [note] to the restaurant with the basket at the basket service; it goes with the order placed. */
    suspend fun setNote(note: String) = patch(PatchBasketOperation("replace", "/note", JsonPrimitive(note)))

    /** Keeps what the restaurant does with an unavailable product with the basket; it goes with the order placed. */
    suspend fun setSubstitutionPreference(preference: SubstitutionPreference) =
        patch(PatchBasketOperation("replace", "/substitutionPreference", JsonPrimitive(preference.name)))

    /** Applies [operations] to the kept basket at the basket service. */
    private suspend fun patch(vararg operations: PatchBasketOperation): Result<BasketResponse> {
        val current = basket ?: return Result.failure(IllegalStateException("No basket"))
        return basketService.patchBasket(current.basketId, operations.toList(), null, null).toResult()
    }

    /**
     * Starts a new basket of [products] at the restaurant, in place of the one kept, with the features the basket
     * screen shows: substitutions and the small order fee (no screen takes a group order's item notes).
     */
    suspend fun createBasket(restaurantSeoName: String, serviceType: String, products: List<BasketProduct>): Result<BasketResponse> =
        basketService.createBasket(
            CreateBasketRequest(restaurantSeoName, null, serviceType, products),
            Locale.getDefault().toLanguageTag(), null, requiresSubstitution = true, enableSmallOrderFee = true, enableGroupOrderBasketNotes = false
        ).toResult()

    /** Joins the group basket [basketId] (the host joins the one they created first); it becomes the basket kept. */
    suspend fun joinGroupBasket(basketId: String): Result<BasketResponse> =
        basketService.joinGroupBasket(basketId, Locale.getDefault().toLanguageTag()).toResult()

    /** Leaves the group basket [basketId]; no basket is kept afterwards. */
    suspend fun leaveGroupBasket(basketId: String): Result<Unit> {
        val response = basketService.leaveBasket(basketId, Locale.getDefault().toLanguageTag())
        if (!response.isSuccessful) return Result.failure(IllegalStateException("Leaving refused: ${response.code()}"))
        basket = null
        return Result.success(Unit)
    }

    /**
     * Asks the basket service for the kept basket again: one it no longer offers (made into an
     * order, or gone) is dropped, so the next item starts a new basket.
     */
    suspend fun refresh() {
        val current = basket ?: return
        val response = basketService.getBasket(current.basketId, Locale.getDefault().toLanguageTag(), null, null)
        when {
            response.isSuccessful -> response.toResult()
            response.code() in 400..499 -> if (basket?.basketId == current.basketId) basket = null
        }
    }

    /** Sets the kept basket's line [basketProductId] to [quantity]; a quantity under 1 removes the line. */
    suspend fun changeQuantity(basketProductId: String, quantity: Int): Result<BasketResponse> {
        val current = basket ?: return Result.failure(IllegalStateException("No basket"))
        val index = current.products.indexOfFirst { it.basketProductId == basketProductId }
        val operation = if (quantity < 1) PatchBasketOperation("remove", "/products/$index")
        else PatchBasketOperation("replace", "/products/$index/quantity", JsonPrimitive(quantity))
        return basketService.patchBasket(current.basketId, listOf(operation), null, null).toResult()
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
