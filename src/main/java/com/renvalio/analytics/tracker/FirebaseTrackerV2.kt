/*
 * Forwards UI events to Firebase Analytics through the wrapper, turning each event and its
 * contexts into a Bundle of parameters. trackEvent sends PurchaseEvent through a fixed mapping of
 * known context types to purchase keys, and every other event through a generic path that encodes
 * payload and contexts into flat maps and keeps only allow-listed keys. Event and context names
 * come from the schema segment before /jsonschema. The tracker also acts as a function returning
 * its ID, which initialises id.
 */
package com.renvalio.analytics.tracker

import android.os.Bundle
import com.privomex.analytics.model.ContextConsentV1_1_0
import com.privomex.analytics.model.ContextPlatformV1_1_1
import com.privomex.analytics.model.cust.ContextCustomerV1_0_1
import com.privomex.analytics.model.cust.ContextOrderV1_0_0
import com.privomex.analytics.model.cust.ContextPartnerV1_0_0
import com.privomex.analytics.model.cust.ContextPaymentV1_0_0
import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper
import com.renvalio.analytics.snowplowtracker.context.PurchaseEvent
import com.renvalio.analytics.snowplowtracker.encoding.FirebaseDataEncoder
import logging.debug
import logging.warn
import ui.UiEvent
import wi.EventTracker

class FirebaseTrackerV2 constructor(
    private val firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper,
    private val getAllowList: () -> List<String>
) : EventTracker<UiEvent<*>>, () -> String {
    override suspend fun trackEvent(event: UiEvent<*>) {
        when (event) {
            is PurchaseEvent -> sendPurchaseEvent(event)
            else -> sendEncodedEvent(event)
        }
    }

    override fun invoke(): String {
        return ID
    }

    override val id: String = invoke()

    /**
     * Returns the text between the first slash and the next /jsonschema, e.g.
     * vendor/click/jsonschema/1-0-0 gives click; a/b/c/jsonschema gives b/c, and no match gives
     * null.
     */
    private fun extractSchemaName(schema: String): String? {
        val regex = Regex("/(.*?)/jsonschema")
        return regex.find(schema)?.groups?.get(1)?.value
    }

    /**
     * Keeps String, Int, Double and Boolean typed; any other value, such as a Long, is stored as
     * its toString().
     */
    private fun Bundle.putAny(key: String, value: Any) {
        when (value) {
            is String -> this.putString(key, value)
            is Int -> this.putInt(key, value)
            is Double -> this.putDouble(key, value)
            is Boolean -> this.putBoolean(key, value)
            else -> this.putString(key, value.toString())
        }
    }

    private fun sendEncodedEvent(event: UiEvent<*>) {
        val eventSchemaName = extractSchemaName(event.schema)
        if (!eventSchemaName.isNullOrBlank()) {
            val bundle = Bundle()

            // Fetched once per event, so every key of this event is checked against the same list.
            val allowList = getAllowList()
            FirebaseDataEncoder.encodeToMap(event.payload)
                .filter { it.key in allowList }
                .forEach {
                    bundle.putAny(it.key, it.value)
                }

            event.contexts.forEach {
                val contextSchemaName = extractSchemaName(it.schema)

                if (!contextSchemaName.isNullOrBlank()) {
                    // Context keys are prefixed with the context's schema name, so key currency in
                    // a platform context must appear as platform_currency in the allow list; a
                    // later entry with the same key replaces an earlier one in the bundle.
                    FirebaseDataEncoder.encodeToMap(it)
                        .map { entry -> "${contextSchemaName}_${entry.key}" to entry.value }
                        .filter { entry -> entry.first in allowList }
                        .forEach { entry -> bundle.putAny(entry.first, entry.second) }
                } else {
                    warn { "Skipping parameter, no schema name found in ${it.schema}" }
                }
            }
            debug { "Tracking encoded event: $eventSchemaName" }

            if (bundle.isEmpty) {
                debug { "\tNo parameters" }
            } else {
                debug {
                    StringBuilder().apply {
                        bundle.keySet().forEach { append("\t$it = ${bundle.get(it)}\n") }
                    }.toString()
                }
            }
            // The event is logged even when no parameter passed the allow list.
            firebaseAnalyticsWrapper.logEvent(eventSchemaName, bundle)
        } else {
            warn { "Skipping event, no schema name found in ${event.schema}" }
        }
    }

    private fun sendPurchaseEvent(event: PurchaseEvent) {
        // Ignores the payload and the allow list; context types not listed below add nothing, and
        // the encoded status and country read as the text null when the key is absent.
        val bundle = Bundle().apply {
            event.contexts.forEach {
                when (it) {
                    is ContextOrderV1_0_0 -> {
                        putString("transaction_id", it.id)
                        putDouble("value", it.total)
                    }
                    is ContextPaymentV1_0_0 -> {
                        putString("payment_method", it.paymentMethod)
                    }
                    is ContextPartnerV1_0_0 -> {
                        putString("partner_status", FirebaseDataEncoder.encodeToMap(it)["status"].toString())
                    }
                    is ContextCustomerV1_0_1 -> {
                        putString("customer_status", FirebaseDataEncoder.encodeToMap(it)["status"].toString())
                    }
                    is ContextPlatformV1_1_1 -> {
                        putString("currency", it.currency)
                        putString("platform_language", it.language)
                        putString("platform_country", FirebaseDataEncoder.encodeToMap(it)["country"].toString())
                    }
                    is ContextConsentV1_1_0 -> {
                        putString("user_consent", FirebaseDataEncoder.encodeToMap(it).values.joinToString(","))
                    }
                }
            }
        }
        firebaseAnalyticsWrapper.logEvent("purchase", bundle)
    }

    companion object {
        const val ID = "FirebaseTracker"
    }
}
