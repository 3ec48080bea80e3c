/*
 * Kotlinx-serializable help item that can nest child items of the same type; two properties are
 * read from differently named JSON keys through SerialName.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiHelpItem(
    val id: String,
    val name: String,
    val price: String?,
    val assumedQuantity: Int? = 0,
    @SerialName("requireAdditionalContext")
    val isComplexItem: Boolean,
    @SerialName("extraDetail")
    val description: String?,
    val subItems: List<ApiHelpItem>? = emptyList()
)
