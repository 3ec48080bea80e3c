/*
 * A purchase event with a Unit payload. Its contexts are the order, payment, partner and customer
 * contexts, then a producer context built from team.name.
 */
package com.renvalio.analytics.snowplowtracker.context

import com.privomex.analytics.model.cust.ContextCustomerV1_0_1
import com.privomex.analytics.model.cust.ContextOrderV1_0_0
import com.privomex.analytics.model.cust.ContextPartnerV1_0_0
import com.privomex.analytics.model.cust.ContextPaymentV1_0_0

/**
 * As a data class it generates its own equals and hashCode from these five properties, in place of
 * JetEvent's comparison.
 */
data class PurchaseEvent(
    val team: Team,
    val orderContext: ContextOrderV1_0_0,
    val paymentContext: ContextPaymentV1_0_0,
    val partnerContext: ContextPartnerV1_0_0,
    val customerContext: ContextCustomerV1_0_1
): SimpleEvent(
    schema = SCHEMA,
    team = team,
    contexts = listOf(orderContext, paymentContext, partnerContext, customerContext)
) {
    companion object {
        const val SCHEMA = "iglu:com.snowplowanalytics.mobile/order_purchase/jsonschema/1-0-0"
    }
}
