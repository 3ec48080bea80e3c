package com.privomex.wallet.api.network

import kotlinx.serialization.Serializable

/**
 * One voucher in the consumer's wallet, with how it can be used.
 */
@Serializable
data class Data(
    val code: String,
    val name: String? = null,
    val usage: Usage? = null,
)
