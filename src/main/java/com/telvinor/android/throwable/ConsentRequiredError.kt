package com.telvinor.android.throwable

/** The product may be sold only once the customer confirms being at least [Rule.age]. */
class ConsentRequiredError(val rule: Rule) : IllegalStateException("consent required for ${rule.productId}") {
    data class Rule(val productId: String, val age: Int)
}
