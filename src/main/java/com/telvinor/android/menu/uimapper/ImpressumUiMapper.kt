package com.telvinor.android.menu.uimapper

import com.telvinor.android.menu.uimodel.ImpressumUiModel
import com.telvinor.android.repositories.impressum.ImpressumResult
import javax.inject.Inject

class ImpressumUiMapper @Inject constructor() {
    /** Blank details are left out; an address of several lines gives a line each. */
    fun mapToView(impressum: ImpressumResult) = ImpressumUiModel(
        title = impressum.companyName?.trim().orEmpty(),
        lines = listOf(impressum.representative, impressum.address, impressum.email, impressum.phone,
            impressum.registrationNumber, impressum.vatNumber)
            .flatMap { it?.lines().orEmpty() }
            .map { it.trim() }
            .filter { it.isNotEmpty() }
    )
}
