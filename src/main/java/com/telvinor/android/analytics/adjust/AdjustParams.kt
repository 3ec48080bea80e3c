/*
 * Callback and partner key-value pairs attached to one Adjust event.
 */
package com.telvinor.android.analytics.adjust

data class AdjustParams(
    val callBackParameters: Map<String, String>,
    val partnerParameters: Map<String, String>
)
