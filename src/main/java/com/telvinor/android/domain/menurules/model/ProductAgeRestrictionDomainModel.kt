package com.telvinor.android.domain.menurules.model

/**
 * The product or addition [productId] may only be sold to customers of at least [age].
 */
data class ProductAgeRestrictionDomainModel(val age: Int, val productId: String = "") : MenuRuleDomainModel
