package com.renvalio.dispatcher.model

/** A consumer's address as the screens that open others hand it on. */
data class ConsumerAddress(
    val addressId: Long?,
    val addressName: String,
    val line1: String?,
    val line2: String?,
    val city: String?,
    val zipCode: String?,
    val area: String?,
)
