/*
 * A batch of mobile errors, sent with the session ids it belongs to.
 */
package com.garsatia.core.model

data class MobileReportRequest(
    val apiVersion: String,
    val platform: String,
    val customerSessionId: String?,
    val deviceSessionId: String?,
    var errors: List<MobileError>?
)
