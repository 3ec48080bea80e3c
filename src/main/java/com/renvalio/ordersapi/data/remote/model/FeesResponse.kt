/*
 * Deserializable fee amounts from a remote response; each field defaults to null, so a fee missing
 * from the payload decodes as null.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class FeesResponse(val membership: Double? = null,
                        val serviceCharge: Double? = null,
                        val delivery: Double? = null,
                        val transactionFee: Double? = null,
                        val deferredPayment: Double? = null)
