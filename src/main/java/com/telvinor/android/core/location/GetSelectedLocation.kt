package com.telvinor.android.core.location

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The location the user chose to order for, or null while none is chosen. */
class GetSelectedLocation @Inject constructor(
    private val selectedLocationRepository: SelectedLocationRepository
) : NoParamsResultUseCase<SelectedLocation?>() {
    override suspend fun execute(): Result<SelectedLocation?> = Result.Success(selectedLocationRepository.getSelectedLocation())
}
