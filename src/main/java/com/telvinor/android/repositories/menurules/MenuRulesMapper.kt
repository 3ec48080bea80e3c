package com.telvinor.android.repositories.menurules

import com.telvinor.android.domain.menurules.model.MenuRuleDomainModel
import com.telvinor.android.domain.menurules.model.MenuRulesDomainModel
import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import com.telvinor.android.repositories.bff.api.v1.responses.MenuRulesResponse
import javax.inject.Inject

/** The BFF's menu rules as the app's: the age restrictions by item id; rules of other types, or without an age, are left out. */
class MenuRulesMapper @Inject constructor() {
    fun map(response: MenuRulesResponse) = MenuRulesDomainModel(
        productRules = response.products.byId(),
        additionRules = response.additions.byId()
    )

    private fun List<MenuRulesResponse.MenuRulesEntry>?.byId(): Map<String, List<MenuRuleDomainModel>> =
        orEmpty().associate { entry -> entry.id to entry.rules.orEmpty().mapNotNull { it.toDomain(entry.id) } }.filterValues { it.isNotEmpty() }

    private fun MenuRulesResponse.Rule.toDomain(id: String): MenuRuleDomainModel? =
        minimumAge?.takeIf { type == AGE_RESTRICTION }?.let { ProductAgeRestrictionDomainModel(it, id) }

    private companion object {
        const val AGE_RESTRICTION = "AGE_RESTRICTION"
    }
}
