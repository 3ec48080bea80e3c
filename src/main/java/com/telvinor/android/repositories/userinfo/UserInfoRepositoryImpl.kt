/*
 * Caches user info fetched from a remote source in two in-memory maps keyed by the request
 * parameters, one for addresses and one for takeaway pay allowances. The three read methods share
 * one flow. CLEAR removes entries and returns HTTP_RESET, and REFRESH skips the cache. Any other
 * policy returns cached data with HTTP_NOT_MODIFIED when it is present, and otherwise calls the
 * remote source. A successful fetch fills both maps unless the policy is NEVER, so reading one
 * kind of data warms the cache for the other.
 */
package com.telvinor.android.repositories.userinfo

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.userinfo.datasources.UserInfoParameters
import com.telvinor.android.repositories.userinfo.datasources.UserInfoRemoteDataSource
import com.telvinor.android.repositories.userinfo.datasources.UserInfoResponse
import com.telvinor.android.repositories.userinfo.models.UserAddress
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import java.net.HttpURLConnection.HTTP_RESET
import javax.inject.Inject

class UserInfoRepositoryImpl @Inject constructor(
    private val remoteDataSource: UserInfoRemoteDataSource
) : UserInfoRepository {

    /**
     * Entries stay until a CLEAR call removes them or a later fetch or setAddresses replaces them.
     * The equality of UserInfoParameters decides which calls share an entry.
     */
    private val userAddressCache = mutableMapOf<UserInfoParameters, List<UserAddress>>()
    private val allowanceCache = mutableMapOf<UserInfoParameters, List<TakeawayPayAllowance>>()

    @Suppress("NestedBlockDepth")
    override suspend fun get(
        args: UserInfoParameters,
        cachePolicy: CachePolicy
    ): RequestResponse<UserInfoResponse> {
        when (cachePolicy.type) {
            CachePolicy.Type.CLEAR -> {
                val addresses = userAddressCache.remove(args)
                val allowances = allowanceCache.remove(args)
                // The remote source is not called here. The body carries whatever was removed, or
                // empty lists when nothing was cached.
                return RequestResponse(HTTP_RESET, UserInfoResponse(allowances.orEmpty(), addresses.orEmpty()))
            }
            CachePolicy.Type.REFRESH -> Unit
            else -> {
                val cachedUserAddresses = userAddressCache[args]
                val cachedAllowances = allowanceCache[args]
                // Both maps must hold the key. If only setAddresses filled the address map, this
                // still goes to the remote source.
                if (cachedUserAddresses != null && cachedAllowances != null) {
                    return RequestResponse(HTTP_NOT_MODIFIED, UserInfoResponse(cachedAllowances, cachedUserAddresses))
                }
            }
        }
        val response = remoteDataSource.request(args)
        // NEVER still reads from the cache in the else branch above. It only keeps its own result
        // from being stored.
        if (cachePolicy.type != CachePolicy.Type.NEVER) {
            response.successBody?.let { userInfoResponse ->
                userAddressCache[args] = userInfoResponse.addresses
                allowanceCache[args] = userInfoResponse.takeawayPay
            }
        }
        return response
    }

    @Suppress("NestedBlockDepth")
    override suspend fun getAddresses(
        args: UserInfoParameters,
        cachePolicy: CachePolicy
    ): RequestResponse<List<UserAddress>> {
        when (cachePolicy.type) {
            CachePolicy.Type.CLEAR -> {
                val addresses = userAddressCache.remove(args)
                // Only the address map is cleared, so allowances for the same args stay cached.
                // The body is null when no addresses were cached.
                return RequestResponse(HTTP_RESET, addresses)
            }
            CachePolicy.Type.REFRESH -> Unit
            else -> {
                val cachedUserAddresses = userAddressCache[args]
                if (cachedUserAddresses != null) {
                    return RequestResponse(HTTP_NOT_MODIFIED, cachedUserAddresses)
                }
            }
        }
        val response = remoteDataSource.request(args)
        if (cachePolicy.type != CachePolicy.Type.NEVER) {
            response.successBody?.let { userInfoResponse ->
                userAddressCache[args] = userInfoResponse.addresses
                allowanceCache[args] = userInfoResponse.takeawayPay
            }
        }
        // Rewraps the remote response with only the addresses as body, keeping the status, raw
        // body, error, emergency message and headers. The body is null when the request failed.
        return RequestResponse(
            response.statusCode,
            response.successBody?.addresses,
            response.responseBody,
            response.requestError,
            response.emergencyMessage,
            response.headers
        )
    }

    @Suppress("NestedBlockDepth")
    override suspend fun getAllowances(
        args: UserInfoParameters,
        cachePolicy: CachePolicy
    ): RequestResponse<List<TakeawayPayAllowance>> {
        when (cachePolicy.type) {
            CachePolicy.Type.CLEAR -> {
                val allowances = allowanceCache.remove(args)
                return RequestResponse(HTTP_RESET, allowances)
            }
            CachePolicy.Type.REFRESH -> Unit
            else -> {
                val cachedAllowances = allowanceCache[args]
                if (cachedAllowances != null) {
                    return RequestResponse(HTTP_NOT_MODIFIED, cachedAllowances)
                }
            }
        }
        val response = remoteDataSource.request(args)
        if (cachePolicy.type != CachePolicy.Type.NEVER) {
            response.successBody?.let { userInfoResponse ->
                userAddressCache[args] = userInfoResponse.addresses
                allowanceCache[args] = userInfoResponse.takeawayPay
            }
        }
        return RequestResponse(
            response.statusCode,
            response.successBody?.takeawayPay,
            response.responseBody,
            response.requestError,
            response.emergencyMessage,
            response.headers
        )
    }

    override fun setAddresses(params: UserInfoParameters, addresses: List<UserAddress>) {
        // Writes only the address map. get keeps going to the remote source until allowances for
        // the same params are cached too.
        userAddressCache[params] = addresses
    }

    @Throws(InterruptedException::class)
    override fun getBlocking(args: UserInfoParameters): RequestResponse<UserInfoResponse> {
        // runBlocking holds the calling thread until the suspending get completes.
        return runBlocking { get(args) }
    }
}
