package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * Where the payment continues: a page the app opens.
 */
@Serializable
data class Redirect(
    val url: String,
    val method: String? = null,
)
