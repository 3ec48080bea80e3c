package com.telvinor.android.repositories.hygienerating.model

import com.google.gson.annotations.SerializedName

/** A restaurant's latest hygiene inspection: its rating (1 best to 4), when it was made and its report. */
data class HygieneRatingDataModel(
    @SerializedName("rating") val rating: Int,
    @SerializedName("inspectionDate") val inspectionDate: String?,
    @SerializedName("reportUrl") val reportUrl: String?
)
