/*
 * Describes an order's fulfillment as a serializable event context, and each enum constant is
 * encoded as the lowercase string in its SerialName annotation. The schema getter reports a fixed
 * schema URI through SelfDescribing.
 */
package com.privomex.analytics.model.cust.skip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ui.SelfDescribing

/**
 * All four fields are set at construction, and collectionPreference may be null.
 */
@Serializable
data class ContextFulfillmentV1_0_2(
    val method: Method,
    val type: Type,
    val collectType: CollectType,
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
         * This serial name contains spaces, so "shop and pay" is encoded as written.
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

    // Getter only, so the schema is not serialized as a field.
    override val schema: String
        get() = SCHEMA

    companion object {
        /**
         * The version segment 1-0-2 matches the class name's suffix.
         */
        private const val SCHEMA =
            "iglu:jet.cust.skip/cx_fulfillment/jsonschema/1-0-2"
    }

}
