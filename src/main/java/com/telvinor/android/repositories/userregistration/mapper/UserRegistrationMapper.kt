package com.telvinor.android.repositories.userregistration.mapper

import com.telvinor.android.repositories.userregistration.UserRegistrationResult
import javax.inject.Inject

/** A created account: its e-mail address and whether it waits for verification. */
data class UserRegistrationData(val email: String, val verificationRequired: Boolean)

class UserRegistrationMapper @Inject constructor() {
    /** The address typed stands where the answer names none. */
    fun mapToDomain(result: UserRegistrationResult, email: String) =
        UserRegistrationData(result.email?.takeIf { it.isNotBlank() } ?: email, result.verificationRequired)
}
