/*
 * Deserializes a voucher's balance amount; a missing field decodes to null.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class VoucherBalance(val amount: Double? = null)
