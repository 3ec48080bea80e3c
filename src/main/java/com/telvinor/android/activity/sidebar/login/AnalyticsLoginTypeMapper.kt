/*
 * Turns how a user signed in into the AnalyticsAuthMethod whose value
 * TrackingManagerImpl.setLoginStatus passes on.
 */
package com.telvinor.android.activity.sidebar.login

import com.telvinor.android.analytics.AnalyticsAuthMethod
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserSocialType
import javax.inject.Inject

/** How a user signed in, as analytics names it. */
class AnalyticsLoginTypeMapper @Inject constructor() {
    /**
     * There is no else branch, so a new UserSocialType case will not compile until it is mapped
     * here.
     */
    fun map(socialType: UserSocialType): AnalyticsAuthMethod = when (socialType) {
        UserSocialType.Facebook -> AnalyticsAuthMethod.FACEBOOK
        UserSocialType.Google -> AnalyticsAuthMethod.GOOGLE
        UserSocialType.NotSocial -> AnalyticsAuthMethod.EMAIL
    }

    /**
     * A signed-out user maps to NOT_LOGGED_IN, whatever socialType still holds.
     */
    fun map(user: User): AnalyticsAuthMethod = if (user.isLoggedIn) map(user.socialType) else AnalyticsAuthMethod.NOT_LOGGED_IN
}
