/*
 * Describes an order's fulfilment as a serializable analytics context: method and type are
 * required, collectType and collectionPreference default to null, and each enum encodes to its
 * SerialName string rather than its constant name.
 */
package com.privomex.analytics.model.cust.skip

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import ui.SelfDescribing

@Serializable
data class ContextFulfillmentV1_0_3(
    val method: Method,
    val type: Type,
    val collectType: CollectType? = null,
    val collectionPreference: CollectionPreference? = null
) : SelfDescribing {

    @Serializable
    enum class Method {
        @SerialName("delivery")
        DELIVERY,
        @SerialName("collection")
        COLLECTION,
        @SerialName("dine-in")
        DINE_IN
    }

    @Serializable
    enum class Type {
        @SerialName("asap")
        ASAP,
        @SerialName("pre-order")
        PRE_ORDER
    }

    @Serializable
    enum class CollectType {
        @SerialName("delco")
        DELCO,
        /**
         * The encoded value contains spaces, unlike the other values, which are hyphenated or
         * single words.
         */
        @SerialName("shop and pay")
        SHOP_AND_PAY
    }

    @Serializable
    enum class CollectionPreference {
        @SerialName("contactless")
        CONTACTLESS,
        @SerialName("handover")
        HANDOVER
    }

    /**
     * A getter with no backing field, so it is not serialized; its 1-0-3 version matches the class
     * name.
     */
    override val schema: String get() {
        return "iglu:jet.cust.skip/cx_fulfillment/jsonschema/1-0-3"
    }
}
