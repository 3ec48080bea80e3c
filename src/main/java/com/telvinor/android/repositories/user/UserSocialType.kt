package com.telvinor.android.repositories.user

/**
 * How the user signed in: with an e-mail address and password, or through a social account.
 */
enum class UserSocialType(val type: Int) {
    NotSocial(0),
    Facebook(1),
    Google(2);

    companion object {
        @JvmStatic
        fun find(type: Int): UserSocialType = values().firstOrNull { it.type == type } ?: NotSocial
    }
}
