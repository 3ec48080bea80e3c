package com.renvalio.analytics.events

/**
 * An event of the tag tools: its type (the event name) and its data. Null values are left out.
 */
class TrackingEvent private constructor(
    val type: String,
    val data: Map<String, Any>,
) {
    class Builder internal constructor(private val type: String) {
        private val data = linkedMapOf<String, Any>()

        fun addData(key: String, value: Any?): Builder = apply { if (value != null) data[key] = value }

        fun build(): TrackingEvent = TrackingEvent(type, data.toMap())
    }

    override fun toString() = "TrackingEvent($type, $data)"

    companion object {
        @JvmStatic
        fun builder(type: String): Builder = Builder(type)
    }
}
