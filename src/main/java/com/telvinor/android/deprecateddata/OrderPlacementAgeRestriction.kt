package com.telvinor.android.deprecateddata

import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import java.io.Serializable

/**
 * A minimum age that one of the order's products asks for, sent with the placed order (as JSON,
 * under "restrictions").
 */
data class OrderPlacementAgeRestriction(val age: Int) : Serializable {
    companion object {
        fun fromDomainModel(model: ProductAgeRestrictionDomainModel) = OrderPlacementAgeRestriction(model.age)
    }
}
