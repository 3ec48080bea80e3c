package com.telvinor.android.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.domain.dinein.repository.UserFlagRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The dine-in tab shows its badge until the user has once tapped it. */
class ShouldShowDineInBadge @Inject constructor(private val userFlagRepository: UserFlagRepository) : NoParamsResultUseCase<Boolean>() {
    override suspend fun execute(): Result<Boolean> = Result.Success(!userFlagRepository.hasClickedDineInBadge())
}
