/*
 * Tests the basket use cases that check menu age rules when products are added and that collect
 * the rules of a whole basket, plus the sub-total used for tipping. The menu rules come from an
 * in-memory MenuRulesRepository whose failure can be switched on, and the countries come from a
 * proxy that only answers the current country. Every use case runs against one real
 * BasketRepositoryImpl, so products added in one step are in the basket the next step checks.
 */
package com.telvinor.android.usecase

import com.telvinor.android.core.orderdetail.usecase.GetSubTotal
import com.telvinor.android.deprecateddata.Choice
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.deprecateddata.ProductSize
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.menurules.MenuRulesRequestParameters
import com.telvinor.android.domain.menurules.model.MenuRulesDomainModel
import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository
import com.telvinor.android.repositories.basket.BasketDataSource
import com.telvinor.android.repositories.basket.BasketRepositoryImpl
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.tipping.Tipping
import com.telvinor.android.throwable.ConsentRequiredError
import com.telvinor.android.util.CompletableResult
import com.telvinor.android.util.Result
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Age rules of the menu on products added to a basket and on the basket, and the sub-total a tip is taken from. */
class BasketAgeRestrictionsTest {
    /**
     * Only getCurrentCountry is answered. Any other call throws with the method's name, so a use
     * case that needs more from the country repository fails the test.
     */
    private val countries = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CountryRepository::class.java)) { _, m, _ ->
        if (m.name == "getCurrentCountry") Country("nl") else error(m.name)
    } as CountryRepository
    /**
     * When set, getMenuRules throws a 500 RequestError. It is switched on near the end of the
     * first test.
     */
    private var rulesFail = false
    private val rules = object : MenuRulesRepository {
        override suspend fun getMenuRules(parameters: MenuRulesRequestParameters, cachePolicy: CachePolicy): MenuRulesDomainModel {
            if (rulesFail) throw RequestError(500, "down")
            // Product rules are keyed by a size id and addition rules by a choice id: the 33 cl
            // beer size needs age 18 and the rum choice needs age 21.
            return MenuRulesDomainModel(
                productRules = mapOf("beer-33cl" to listOf(ProductAgeRestrictionDomainModel(18))),
                additionRules = mapOf("rum" to listOf(ProductAgeRestrictionDomainModel(21)))
            )
        }
    }
    private val baskets = BasketRepositoryImpl(BasketDataSource())

    /**
     * Builds a product with one size and any number of selected choices, which is what the rule
     * lookup reads.
     */
    private fun product(id: String, size: String, vararg choices: String) = Product().apply {
        this.id = id
        sizesList = arrayListOf(ProductSize().apply { sizeid = size })
        selectedChoices = ArrayList(choices.map { c -> Choice().apply { choiceID = c } })
    }

    @Test
    fun `a restricted product is refused until consent, then the basket carries its rules`() = runBlocking {
        val add = AddProductToBasket(baskets, rules, countries)
        // The pizza's size and choices carry no rule, so it is added without consent.
        assertEquals(CompletableResult.Completed, add.execute(AddProductToBasket.Parameters("r1", product("pizza", "pizza-m"), 2, false)))
        val refused = add.execute(AddProductToBasket.Parameters("r1", product("cola", "cola-s", "rum"), 1, false))
        // The cola is refused because of its rum choice. The rule it reports names the product id
        // and the age 21 from the rum addition.
        assertEquals(ConsentRequiredError.Rule("cola", 21), ((refused as CompletableResult.Error).throwable as ConsentRequiredError).rule)
        // The refused cola added nothing, so the basket still holds only the entries from the
        // pizza.
        assertEquals(2, baskets.getBasket("r1").size)

        // The beer has a restricted size, and it is added because consent is given (the last
        // parameter, true).
        assertEquals(CompletableResult.Completed, add.execute(AddProductToBasket.Parameters("r1", product("beer", "beer-33cl"), 1, true)))
        assertEquals(Result.Success(listOf(ProductAgeRestrictionDomainModel(18))),
            GetAgeRestrictionsForBasket(rules, countries, baskets).execute(GetAgeRestrictionsForBasket.Parameters("r1")))
        // The product check matches by the size id beer-33cl, not by the product id beer.
        assertEquals(Result.Success(true), IsProductAgeRestricted(rules, countries).execute(IsProductAgeRestricted.Parameters("r1", product("beer", "beer-33cl"))))

        rulesFail = true
        // Once the rules fail, the basket with restricted products gets Result.Error rather than
        // an empty list.
        assertTrue(GetAgeRestrictionsForBasket(rules, countries, baskets).execute(GetAgeRestrictionsForBasket.Parameters("r1")) is Result.Error)
        assertEquals(Result.Success(emptyList<ProductAgeRestrictionDomainModel>()),
            GetAgeRestrictionsForBasket(rules, countries, baskets).execute(GetAgeRestrictionsForBasket.Parameters("empty")))
    }

    @Test
    fun `the sub-total is the lines less the discount, never below zero`() = runBlocking {
        val subTotal = GetSubTotal(Tipping())
        // The lines sum to 12.00, and less the 2.00 discount that leaves 10.00.
        assertEquals(Result.Success(BigDecimal("10.00")), subTotal.execute(GetSubTotal.Params(listOf(BigDecimal("9.00"), BigDecimal("3.00")), BigDecimal("2.00"))))
        // 5.00 less 7.50 would be -2.50, so the result is clamped to zero.
        assertEquals(Result.Success(BigDecimal.ZERO), subTotal.execute(GetSubTotal.Params(listOf(BigDecimal("5.00")), BigDecimal("7.50"))))
    }
}
