/*
 * Subject, case id, support address and order number for prefilling contact.
 */
package com.telvinor.support.model

data class PrefillDetails(
    val subject: String,
    val caseId: String,
    val emailAddress: String,
    val orderNumber: String
)
