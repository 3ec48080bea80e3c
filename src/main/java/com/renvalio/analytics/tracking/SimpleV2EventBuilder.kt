package com.renvalio.analytics.tracking

import com.renvalio.analytics.events.TrackingEvent

/**
 * Fluent wrapper over a "SimpleV2" event builder: each with* call writes one fixed data key and
 * returns this same instance, so calls chain.
 */
class SimpleV2EventBuilder {

    val builder: TrackingEvent.Builder = TrackingEvent.builder("SimpleV2")

    @Suppress("FunctionMaxLength")
    fun withAction(value: String): SimpleV2EventBuilder = apply {
        builder.addData(
            "eventAction",
            value
        )
    }

    @Suppress("FunctionMaxLength")
    fun withCategory(value: String): SimpleV2EventBuilder = apply {
        builder.addData(
            "eventCategory",
            value
        )
    }

    @Suppress("FunctionMaxLength")
    fun withLabel(value: String): SimpleV2EventBuilder = apply {
        builder.addData(
            "eventLabel",
            value
        )
    }

    @Suppress("FunctionMaxLength")
    fun withValue(value: String): SimpleV2EventBuilder = apply {
        builder.addData(
            "eventValue",
            value
        )
    }

    @Suppress("FunctionMaxLength")
    fun withScreen(value: String): SimpleV2EventBuilder = apply {
        builder.addData(
            "screenName",
            value
        )
    }

    /**
     * The builder is public, so other keys can be added directly before this call.
     */
    fun build(): TrackingEvent = builder.build()
}
