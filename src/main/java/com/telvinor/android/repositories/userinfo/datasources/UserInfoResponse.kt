/*
 * Holds the Takeaway Pay allowances and user addresses from a user info request, both defaulting
 * to empty lists.
 */
package com.telvinor.android.repositories.userinfo.datasources

import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance
import com.telvinor.android.repositories.userinfo.models.UserAddress

data class UserInfoResponse(
    val takeawayPay: List<TakeawayPayAllowance> = listOf(),
    val addresses: List<UserAddress> = listOf()
)
