package com.telvinor.android.repositories.userinfo.fallback

import com.telvinor.android.repositories.addresses.fallback.UserInfoLegacy
import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance
import java.math.BigDecimal

/** Turns the web service's Takeaway-Pay allowances into the app's; one without an id is dropped. */
object TakeawayPayAllowanceConverter {
    fun convert(allowances: List<UserInfoLegacy.Allowance>?, companyName: String): List<TakeawayPayAllowance> =
        allowances.orEmpty().mapNotNull { allowance ->
            allowance.id?.takeIf { it.isNotBlank() }?.let {
                TakeawayPayAllowance(it, allowance.amount ?: BigDecimal.ZERO, companyName, allowance.available)
            }
        }
}
