package com.telvinor.android.repositories.bff.api.v1.responses

/** The BFF's menu rules of a restaurant: the rules on its products (by product or size id) and on its additions. */
data class MenuRulesResponse(
    val products: List<MenuRulesEntry>? = null,
    val additions: List<MenuRulesEntry>? = null
) {
    /** The rules on one item; a rule of type "AGE_RESTRICTION" carries the minimum age. */
    data class MenuRulesEntry(val id: String, val rules: List<Rule>? = null)

    data class Rule(val type: String, val minimumAge: Int? = null)
}
