/*
 * Holds an order's status payload as decoded by kotlinx.serialization, with nested response types
 * carrying tracking, history, upcoming steps, notifications and courier chat details. Every
 * property has a default, so a JSON object that leaves out a key still decodes, and that property
 * gets false, null or an empty string.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "value" fills status and "courierChat" fills courierChatInfo, while every other
 * property is read from the key matching its own name.
 */
@Serializable
data class StatusInfoResponse(
    val isActive: Boolean = false,
    val isRecent: Boolean = false,
    @SerialName("value")
    val status: String? = null,

    val timeZone: String? = null,
    val expectPreorderNotificationAt: String? = null,
    val initialDueDate: String? = null,
    val currentDueDate: String? = null,
    val finishedAt: String? = null,
    val isDelayed: Boolean = false,
    val delay: String = "",
    val estimatedCompletion: DateTimeRangeResponse? = null,
    val estimatedCompletionInMinutes: EstimatedCompletionInMinutesResponse? = null,
    val confidence: String? = null,
    val tracking: TrackingInfoResponse? = null,
    val history: List<StatusHistoryItemResponse>? = null,
    val upcoming: List<StatusUpcomingItemResponse>? = null,
    val notifications: NotificationsInfoResponse? = null,
    @SerialName("courierChat")
    val courierChatInfo: CourierChatInfoResponse? = null,
    val isDueDateDynamic: Boolean = false,
    val statusReason: String? = null
)
