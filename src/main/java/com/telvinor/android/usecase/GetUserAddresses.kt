/*
 * Loads the signed-in user's saved addresses. It builds the request through userInfoParameters
 * from GetUserInfo.kt, so a guest or a missing country fails before any request is made.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.userinfo.UserInfoRepository
import com.telvinor.android.repositories.userinfo.models.UserAddress
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The addresses the signed-in user saved in the selected country; an error for a guest. */
class GetUserAddresses @Inject constructor(
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository,
    private val userInfoRepository: UserInfoRepository
) : NoParamsResultUseCase<List<UserAddress>>() {

    override suspend fun execute(): Result<List<UserAddress>> {
        val parameters = userInfoParameters(configRepository, userRepository) ?: return Result.Error("No signed-in user or country")
        val response = userInfoRepository.getAddresses(parameters)
        val body = response.successBody
        // An error keeps the request error as its cause. Without one, the message carries the
        // status code, for example "Addresses not loaded (500)".
        return if (response.isSuccessful && body != null) Result.Success(body)
        else Result.Error(response.requestError?.message ?: "Addresses not loaded (${response.statusCode})", response.requestError)
    }
}
