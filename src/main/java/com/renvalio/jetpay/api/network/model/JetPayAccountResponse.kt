/*
 * Serializable response body holding one flag for whether the account is linked.
 */
package com.renvalio.jetpay.api.network.model

import kotlinx.serialization.Serializable

@Serializable
data class JetPayAccountResponse(
    val takeawayPayLinked: Boolean,
)
