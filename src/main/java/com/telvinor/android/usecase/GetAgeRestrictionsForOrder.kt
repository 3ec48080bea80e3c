/*
 * Gathers the age-restriction rules that apply to one order's products and their additions. It
 * first reads the country, then loads the order details, and only then loads the menu rules,
 * because the restaurant id used for the rules lookup comes from the order. Both lookups use an
 * ALWAYS cache policy. Each failing step returns Result.Error right away, so a later step never
 * runs on partial data.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.menurules.MenuRulesRequestParameters
import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.util.Result

import javax.inject.Inject

class GetAgeRestrictionsForOrder @Inject constructor(
    private val menuRulesRepository: MenuRulesRepository,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val userRepository: UserRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val countryRepository: CountryRepository,
) : ResultUseCase<GetAgeRestrictionsForOrder.Parameters, List<ProductAgeRestrictionDomainModel>>(
) {

    override suspend fun execute(params: Parameters): Result<List<ProductAgeRestrictionDomainModel>> {
        // With no country set, no request is made at all.
        val country = countryRepository.country
            ?: return Result.Error("no country")

        val orderResult = orderDetailsRepository.get(
            OrderDetailsRequestParameters(
                user = userRepository.user,
                orderId = params.orderId,
                clientId = clientIdsRepository.clientId,
                country = country,
            ),
            CachePolicy(
                type = CachePolicy.Type.ALWAYS,
            ),
        )

        // A missing success body is reported with only the order id; whatever error the order
        // result holds is not passed on.
        val orderDetails = orderResult.successBody
            ?: return Result.Error("could not get order with id ${params.orderId}")

        // Only RequestError is turned into Result.Error here; any other exception from the
        // repository propagates to the caller.
        val menuRules = try {
            menuRulesRepository.getMenuRules(
                MenuRulesRequestParameters(
                    countryIsoCode = countryRepository.currentCountry.isoCode,
                    restaurantId = orderDetails.restaurantId,
                ),
                CachePolicy(
                    type = CachePolicy.Type.ALWAYS,
                ),
            )
        } catch (exception: RequestError) {
            return Result.Error(
                message = "Could not get menu rules",
                throwable = exception,
            )
        }

        // If the same product id appears twice in the order, its rules are collected twice;
        // nothing below removes duplicates.
        val productIds = orderDetails.products
            .map { it.productId }

        val additionIds = orderDetails.products
            .flatMap { it.additions }
            .map { it.additionId }

        // An id with no entry in the rules map adds nothing, so unknown products or additions
        // never cause an error.
        val additionRules = additionIds.flatMap { menuRules.additionRules[it].orEmpty() }

        val productRules = productIds.flatMap { menuRules.productRules[it].orEmpty() }

        // Product rules come before addition rules. For example, two products with one rule each
        // plus one addition rule give a three-item list in that order.
        val ruleBundle = productRules + additionRules

        // Only rules that are ProductAgeRestrictionDomainModel are kept. An order without such
        // rules yields Success with an empty list.
        val productAgeRestrictions = ruleBundle.filterIsInstance<ProductAgeRestrictionDomainModel>()

        return Result.Success(productAgeRestrictions)
    }

    data class Parameters(
        val orderId: String,
    )
}
