// Stand-in for the Snowplow Android tracker's time measure (not served here).
package com.snowplowanalytics.snowplow.util

import java.util.concurrent.TimeUnit

data class TimeMeasure(val value: Long, val unit: TimeUnit)
