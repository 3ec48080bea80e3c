/*
 * Collects the age rules for every product in a restaurant's stored basket. It uses the shared
 * menuRulesOf and ageRestrictionsOf helpers from IsProductAgeRestricted.kt.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The age rules on the products in a restaurant's basket; none for an empty or missing basket. */
class GetAgeRestrictionsForBasket @Inject constructor(
    private val menuRulesRepository: MenuRulesRepository,
    private val countryRepository: CountryRepository,
    private val basketRepository: BasketRepository,
) : ResultUseCase<GetAgeRestrictionsForBasket.Parameters, List<ProductAgeRestrictionDomainModel>>() {

    override suspend fun execute(params: Parameters): Result<List<ProductAgeRestrictionDomainModel>> {
        val products = basketRepository.getBasket(params.restaurantId)?.productList.orEmpty()
        // Returning early for an empty or missing basket means no menu rules are requested, so
        // that case cannot fail on a request error.
        if (products.isEmpty()) return Result.Success(emptyList())
        return try {
            val rules = menuRulesRepository.menuRulesOf(countryRepository, params.restaurantId)
            // Rules are concatenated per product without removing duplicates, so two units of the
            // same restricted product give that rule twice.
            Result.Success(products.flatMap { rules.ageRestrictionsOf(it) })
        } catch (exception: RequestError) {
            // Only RequestError becomes a Result.Error; other exceptions leave the method.
            Result.Error("Could not get menu rules", exception)
        }
    }

    data class Parameters(val restaurantId: String)
}
