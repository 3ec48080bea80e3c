package com.telvinor.android.domain.menurules.model

/**
 * The product or addition may only be sold to customers of at least [age].
 */
data class ProductAgeRestrictionDomainModel(val age: Int) : MenuRuleDomainModel
