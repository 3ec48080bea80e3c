/*
 * Answers whether a product carries any age rule. It also holds two helpers shared by the other
 * age checks. menuRulesOf fetches a restaurant's rules for the current country, preferring rules
 * already loaded. ageRestrictionsOf picks the age rules that apply to one product from its id,
 * chosen size and chosen additions.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.menurules.MenuRulesRequestParameters
import com.telvinor.android.domain.menurules.model.MenuRulesDomainModel
import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.util.Result
import javax.inject.Inject

/** Whether the restaurant's menu rules put an age limit on the product, its size or a chosen addition. */
class IsProductAgeRestricted @Inject constructor(
    private val menuRulesRepository: MenuRulesRepository,
    private val countryRepository: CountryRepository,
) : ResultUseCase<IsProductAgeRestricted.Parameters, Boolean>() {

    override suspend fun execute(params: Parameters): Result<Boolean> = try {
        val rules = menuRulesRepository.menuRulesOf(countryRepository, params.restaurantId)
        // Any rule of the age type counts, whatever its age.
        Result.Success(rules.ageRestrictionsOf(params.product).isNotEmpty())
    } catch (exception: RequestError) {
        // Only RequestError is caught; other exceptions propagate to the caller.
        Result.Error("Could not get menu rules", exception)
    }

    data class Parameters(val restaurantId: String, val product: Product)
}

/**
 * CachePolicy ALWAYS reuses rules already loaded, and the country is read from currentCountry at
 * each call. A product id equal to its size id is looked up once, because the id list is made
 * distinct.
 */
internal suspend fun MenuRulesRepository.menuRulesOf(countryRepository: CountryRepository, restaurantId: String) =
    getMenuRules(MenuRulesRequestParameters(countryRepository.currentCountry.isoCode, restaurantId), CachePolicy(CachePolicy.Type.ALWAYS))

/** The age rules on the product's id, its chosen size and its chosen additions. */
internal fun MenuRulesDomainModel.ageRestrictionsOf(product: Product): List<ProductAgeRestrictionDomainModel> =
    (listOfNotNull(product.id, product.selectedSize?.sizeid).distinct().flatMap { productRules[it].orEmpty() } +
        product.selectedChoices.orEmpty().flatMap { additionRules[it.choiceID].orEmpty() })
        .filterIsInstance<ProductAgeRestrictionDomainModel>()
