/*
 * Parcelable partner settings that can travel in a Bundle: a colour mode, and a cache duration
 * with optional attributes.
 */
package com.raltetia.core.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sdkconfig.PartnerColorMode

@Parcelize
data class PartnerAppConfigMode(val partnerColorMode: PartnerColorMode) : Parcelable

/**
 * cacheDuration is filled from RoktConfig's cacheDurationInSeconds, so it holds seconds.
 */
@Parcelize
data class PartnerCacheConfig(
    val cacheDuration: Long,
    val cacheAttributes: Map<String, String>? = null,
) : Parcelable
