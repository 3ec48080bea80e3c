/*
 * Produces UTC timestamps with milliseconds. Each call builds its own formatter and truncates now
 * to whole milliseconds.
 */
package timestamp

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

object TimestampGenerator {
    /** Now, in UTC, ISO-8601 with milliseconds, e.g. "2024-05-01T10:15:30.123Z". */
    fun generate(): String = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss.SSS'Z'")
        .withZone(ZoneOffset.UTC)
        .format(Instant.now().truncatedTo(ChronoUnit.MILLIS))
}
