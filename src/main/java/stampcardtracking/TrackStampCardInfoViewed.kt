package stampcardtracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import stampcardanalytics.StampCardWidgetAnalytics

/** Tells once, when the sheet is first drawn, that the stamp card information was seen. */
@Composable
fun TrackStampCardInfoViewed(analytics: StampCardWidgetAnalytics) {
    LaunchedEffect(Unit) { analytics.trackInfoViewed() }
}
