/*
 * Records in the user flag repository that the dine-in badge was tapped.
 */
package com.telvinor.android.usecase

import com.telvinor.android.domain.dinein.repository.UserFlagRepository
import javax.inject.Inject

class SetDineInBadgeClicked @Inject constructor(private val userFlagRepository: UserFlagRepository) {
    fun execute() = userFlagRepository.setClickedDineInBadge()
}
