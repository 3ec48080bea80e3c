package com.telvinor.android.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.userinfo.UserInfoRepository
import com.telvinor.android.repositories.userinfo.datasources.UserInfoParameters
import com.telvinor.android.repositories.userinfo.datasources.UserInfoResponse
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * The signed-in user's saved addresses and allowances in the selected country (cached per user and
 * country by the repository); an error for a guest or while no country is selected.
 */
class GetUserInfo @Inject constructor(
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository,
    private val userInfoRepository: UserInfoRepository
) : NoParamsResultUseCase<UserInfoResponse>() {

    override suspend fun execute(): Result<UserInfoResponse> {
        val parameters = userInfoParameters(configRepository, userRepository) ?: return Result.Error("No signed-in user or country")
        val response = userInfoRepository.get(parameters)
        val body = response.successBody
        return if (response.isSuccessful && body != null) Result.Success(body)
        else Result.Error(response.requestError?.message ?: "User info not loaded (${response.statusCode})", response.requestError)
    }
}

/** The signed-in user's request parameters in the selected country, or null for a guest or without a country. */
internal fun userInfoParameters(configRepository: ConfigRepository, userRepository: UserRepository): UserInfoParameters? {
    val user = userRepository.user
    val country = configRepository.getCountry() ?: return null
    if (!user.isLoggedIn) return null
    return UserInfoParameters(user.usernameOrEmail.orEmpty(), user.token.orEmpty(), country)
}
