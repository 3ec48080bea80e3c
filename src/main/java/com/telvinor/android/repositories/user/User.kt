package com.telvinor.android.repositories.user

import java.io.Serializable

/**
 * The account of the user. A user without credentials is not signed in.
 */
data class User @JvmOverloads constructor(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val userName: String? = null,
    val password: String? = null,
    val token: String? = null,
    val socialToken: String? = null,
    val socialType: UserSocialType = UserSocialType.NotSocial,
    val oldOrdersMaxCount: Int = 0
) : Serializable {
    /**
     * The token when there is one, else the password.
     */
    val credentials: String?
        get() = if (token?.isNotEmpty() == true) token else password

    val isLoggedIn: Boolean
        get() = !usernameOrEmail.isNullOrEmpty() && !credentials.isNullOrEmpty()

    val usernameOrEmail: String?
        get() = if (userName.isNullOrEmpty()) email else userName

    val displayName: String
        get() = listOfNotNull(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" ")
}
