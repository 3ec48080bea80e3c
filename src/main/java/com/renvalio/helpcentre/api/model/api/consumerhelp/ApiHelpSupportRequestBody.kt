package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Help Support Request Body
 * @property orderId Order ID
 * @property queryType Type of enquiry
 * @property contactReason Reason for contacting support
 * @property contactReasonId Id for contact reason, defaults to the query type
 * @property body Message body
 * @property name Name of the requester
 * @property email Email of the requester
 * @property phone Telephone number of the requester
 * @property origin origin of ticket
 */
@Serializable
internal data class ApiHelpSupportRequestBody(
    val orderId: String?,
    val queryType: String? = null,
    val contactReason: String? = null,
    val contactReasonId: String? = queryType,
    val body: String,
    @SerialName("requesterName") val name: String? = null,
    @SerialName("requesterEmail") val email: String? = null,
    @SerialName("requesterPhone") val phone: String? = null,
    val origin: String? = null
)
