/*
 * Declares how the signed-in user's info is fetched, whole or as just its address list or
 * allowance list, each with a CachePolicy that defaults to a fresh one. It also declares writing
 * addresses and a fetch that does not suspend.
 */
package com.telvinor.android.repositories.userinfo

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.userinfo.datasources.UserInfoParameters
import com.telvinor.android.repositories.userinfo.datasources.UserInfoResponse
import com.telvinor.android.repositories.userinfo.models.UserAddress

/** The signed-in user's saved addresses and Takeaway-Pay allowances. */
interface UserInfoRepository {
    suspend fun get(args: UserInfoParameters, cachePolicy: CachePolicy = CachePolicy()): RequestResponse<UserInfoResponse>

    suspend fun getAddresses(args: UserInfoParameters, cachePolicy: CachePolicy = CachePolicy()): RequestResponse<List<UserAddress>>

    suspend fun getAllowances(args: UserInfoParameters, cachePolicy: CachePolicy = CachePolicy()): RequestResponse<List<TakeawayPayAllowance>>

    fun setAddresses(params: UserInfoParameters, addresses: List<UserAddress>)

    /**
     * Not a suspend function yet returns the response directly, so it has to wait for the answer
     * on the calling thread; keep it off the main thread.
     */
    fun getBlocking(args: UserInfoParameters): RequestResponse<UserInfoResponse>
}
