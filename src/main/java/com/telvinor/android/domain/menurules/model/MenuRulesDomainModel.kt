package com.telvinor.android.domain.menurules.model

/**
 * The rules of a restaurant's menu, by product (size) id and by addition id.
 */
data class MenuRulesDomainModel(
    val productRules: Map<String, List<MenuRuleDomainModel>> = emptyMap(),
    val additionRules: Map<String, List<MenuRuleDomainModel>> = emptyMap()
)

/**
 * A rule on a product or an addition.
 */
interface MenuRuleDomainModel
