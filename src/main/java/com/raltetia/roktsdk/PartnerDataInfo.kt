package com.raltetia.roktsdk

import android.os.Parcelable
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.models.PartnerCacheConfig
import kotlinx.parcelize.Parcelize

/** What a placement screen needs to know about the execute that opened it. */
@Parcelize
data class PartnerDataInfo(
    val viewName: String,
    val attributes: Map<String, String>,
    val timeStampedViewName: String? = null,
    val partnerAppConfigMode: PartnerAppConfigMode? = null,
    val partnerCacheConfig: PartnerCacheConfig? = null,
    val executeId: String = "",
) : Parcelable
