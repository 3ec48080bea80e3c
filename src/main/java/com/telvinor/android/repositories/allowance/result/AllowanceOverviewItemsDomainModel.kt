package com.telvinor.android.repositories.allowance.result

import java.math.BigDecimal

/** The user's Takeaway-Pay allowances as the overview shows them. */
data class AllowanceOverviewItemsDomainModel(val items: List<AllowanceOverviewItemDomainModel>)

/** [amount] is what is left of [budget] (null when the employer sets none) until [resetDate]. */
data class AllowanceOverviewItemDomainModel(
    val id: String,
    val companyName: String,
    val amount: BigDecimal,
    val budget: BigDecimal?,
    val isAvailable: Boolean,
    val resetDate: String?
)
