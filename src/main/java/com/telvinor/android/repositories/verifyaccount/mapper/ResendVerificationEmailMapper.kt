package com.telvinor.android.repositories.verifyaccount.mapper

import com.telvinor.android.domain.verifyaccount.model.ResendVerificationEmailData
import com.telvinor.android.repositories.verifyaccount.model.ResendVerificationEmailResult
import javax.inject.Inject

/** An answer that names no address cannot be shown and maps to null. */
class ResendVerificationEmailMapper @Inject constructor() {
    fun mapToDomain(result: ResendVerificationEmailResult): ResendVerificationEmailData? =
        result.email?.takeIf { it.isNotBlank() }?.let { ResendVerificationEmailData(it, result.message) }
}
