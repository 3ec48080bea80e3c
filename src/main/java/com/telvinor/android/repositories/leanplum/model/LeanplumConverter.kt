/*
 * Builds the attribute map handed to the messaging SDK, giving the user's social login type by its
 * name.
 */
package com.telvinor.android.repositories.leanplum.model

import com.telvinor.android.repositories.user.User
import javax.inject.Inject

/** The user attributes the messaging SDK segments by. */
class LeanplumConverter @Inject constructor() {
    fun toAttributes(user: User): Map<String, Any?> = mapOf(
        "email" to user.email,
        "firstName" to user.firstName,
        "lastName" to user.lastName,
        "socialType" to user.socialType.name
    )
}
