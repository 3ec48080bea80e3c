package com.telvinor.android.repositories.authentication.mapper

import com.telvinor.android.repositories.authentication.result.UserLoginResult
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserSocialType
import javax.inject.Inject

/** The signed-in user from a login answer; the e-mail typed (or the social account's) stands where the answer has none. */
class UserLoginMapper @Inject constructor() {
    fun mapToUser(result: UserLoginResult, email: String?, socialType: UserSocialType = UserSocialType.NotSocial, socialToken: String? = null): User =
        User(
            id = result.id,
            firstName = result.firstName,
            lastName = result.lastName,
            email = result.email?.takeIf { it.isNotBlank() } ?: email,
            phone = result.phone,
            token = result.token,
            socialToken = socialToken,
            socialType = socialType,
            oldOrdersMaxCount = result.oldOrders
        )
}
