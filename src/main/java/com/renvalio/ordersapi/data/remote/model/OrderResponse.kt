/*
 * Describes the order payload that kotlinx.serialization decodes, with each section of the order
 * held in its own nested response type.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the "restaurant" key is required, so decoding fails without it. Other missing keys fall
 * back to null or to default nested objects. The JSON keys basket, restaurant, review, status,
 * consumer and payment map to the *Info properties.
 */
@Serializable
data class OrderResponse(
	val id: String? = null,
	val friendlyId: String? = null,
	val tenant: String? = null,
	val information: OrderInformationResponse = OrderInformationResponse(),
	@SerialName("basket") val basketInfo: BasketInfoResponse = BasketInfoResponse(),
	val benefits: List<BenefitResponse>? = null,
	@SerialName("restaurant") val restaurantInfo: RestaurantInfoResponse,
	@SerialName("review") val reviewInfo: ReviewInfoResponse = ReviewInfoResponse(),
	@SerialName("status") val statusInfo: StatusInfoResponse = StatusInfoResponse(),
	@SerialName("consumer") val consumerInfo: ConsumerInfoResponse = ConsumerInfoResponse(),
	@SerialName("payment") val paymentInfo: PaymentInfoResponse = PaymentInfoResponse(),
	val timestamp: String? = null,
	val metadata: OrderMetadataResponse = OrderMetadataResponse(),
)
