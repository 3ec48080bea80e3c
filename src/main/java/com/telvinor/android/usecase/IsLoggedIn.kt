/*
 * Wraps the user repository's isLoggedIn flag in Result.Success. The flag is read afresh at each
 * call and not kept here.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * Whether a user is signed in.
 */
class IsLoggedIn @Inject constructor(
    private val userRepository: UserRepository
) : NoParamsResultUseCase<Boolean>() {
    override suspend fun execute(): Result.Success<Boolean> = Result.Success(userRepository.user.isLoggedIn)
}
