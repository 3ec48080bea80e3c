/*
 * Checks a product against the restaurant's age rules, then adds copies of it to the stored
 * basket. The check uses the shared menuRulesOf and ageRestrictionsOf helpers from
 * IsProductAgeRestricted.kt. A failed rules request therefore ends the call before the basket is
 * touched. The basket is read, changed in memory and written back whole with setBasket.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.deprecateddata.Cart
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.throwable.ConsentRequiredError
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/**
 * Adds [Parameters.quantity] of a product to the restaurant's basket. Unless the menu rules are
 * skipped (age verification off, or the customer already consented), an age-restricted product is
 * refused with a [ConsentRequiredError] naming its highest age.
 */
class AddProductToBasket @Inject constructor(
    private val basketRepository: BasketRepository,
    private val menuRulesRepository: MenuRulesRepository,
    private val countryRepository: CountryRepository,
) : CompletableUseCase<AddProductToBasket.Parameters>() {

    override suspend fun execute(params: Parameters): CompletableResult {
        if (!params.skipMenuRules) {
            val restrictions = try {
                menuRulesRepository.menuRulesOf(countryRepository, params.restaurantId).ageRestrictionsOf(params.product)
            } catch (exception: RequestError) {
                return CompletableResult.Error(exception)
            }
            // Any restriction stops the add, and the error carries the highest age: rules of 16
            // and 18 give 18. An empty list gives null, so the add goes on.
            restrictions.maxOfOrNull { it.age }?.let {
                return CompletableResult.Error(ConsentRequiredError(ConsentRequiredError.Rule(params.product.id, it)))
            }
        }
        // A restaurant with no stored basket starts from a new Cart.
        val basket = basketRepository.getBasket(params.restaurantId) ?: Cart()
        // The first unit adds the given product itself and each later unit adds a copy, so
        // quantity 3 adds the product plus two copies. A quantity of 0 or less adds nothing, but
        // the basket is still written back.
        repeat(params.quantity) { basket.addProductToCart(if (it == 0) params.product else params.product.copy()) }
        basketRepository.setBasket(params.restaurantId, basket)
        return CompletableResult.Completed
    }

    data class Parameters(val restaurantId: String, val product: Product, val quantity: Int, val skipMenuRules: Boolean)
}
