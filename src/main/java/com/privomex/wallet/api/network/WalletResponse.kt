/*
 * Wraps the wallet JSON body, whose entries sit under the data key.
 */
package com.privomex.wallet.api.network

import kotlinx.serialization.Serializable

@Serializable
data class WalletResponse (
    val data: List<Data>,
)
