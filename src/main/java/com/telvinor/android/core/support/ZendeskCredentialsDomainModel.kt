/*
 * Carries the Zendesk chat settings read from a per-country feature variable.
 */
package com.telvinor.android.core.support

data class ZendeskCredentialsDomainModel(
    val accountKey: String,
    val appIdentifier: String,
    val department: String,
)
