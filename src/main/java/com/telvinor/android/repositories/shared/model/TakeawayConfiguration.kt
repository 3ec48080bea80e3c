package com.telvinor.android.repositories.shared.model

/**
 * The fixed settings the order flow is started with: build, device, app identity and the
 * web service and BFF addresses.
 */
data class TakeawayConfiguration(
    val isDebug: Boolean,
    val isTablet: Boolean,
    val appName: String,
    val appVersion: String,
    val systemVersion: String,
    val countryCode: String,
    val webServiceBaseUrl: String,
    val webServiceVersion: String,
    val webServiceCredentialPhone: String,
    val webServiceCredentialTablet: String,
    val webServicePhoneEndpoint: String,
    val webServiceTabletEndpoint: String,
    val bffBaseUrl: String,
    val bffDefaultCacheExpire: Long
)
