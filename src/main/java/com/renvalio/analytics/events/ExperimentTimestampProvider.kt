/*
 * Supplies experiment timestamps as strings: V2 formats the current time as ISO-8601 with a zone
 * offset, and V3 defers to TimestampGenerator.
 */
package com.renvalio.analytics.events

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import timestamp.TimestampGenerator

class ExperimentTimestampProvider {

    fun provideExperimentV2Timestamp(): String =
        DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(OffsetDateTime.now())

    fun provideExperimentV3Timestamp(): String =
        TimestampGenerator.generate()
}
