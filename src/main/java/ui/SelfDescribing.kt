package ui

/**
 * A Snowplow self-describing context or event: its data plus the Iglu schema URI that describes it.
 */
interface SelfDescribing {
    val schema: String
}
