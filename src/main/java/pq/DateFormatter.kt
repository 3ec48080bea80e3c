package pq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Formats an ISO-8601 date-time as a medium date in the screen's locale; text that is no date stays as it is. */
@Composable
fun rememberDateFormatter(): (String) -> String {
    val locale = LocalConfiguration.current.locales[0]
    return remember(locale) {
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
        val format: (String) -> String = { text ->
            runCatching { OffsetDateTime.parse(text).atZoneSameInstant(ZoneId.systemDefault()).format(formatter) }.getOrDefault(text)
        }
        format
    }
}
