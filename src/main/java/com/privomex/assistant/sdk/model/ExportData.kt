package com.privomex.assistant.sdk.model

import kotlinx.serialization.Serializable

/** Data class for export functionality */
@Serializable
data class ExportData(
  val messages: List<DisplayMessage>,
)
