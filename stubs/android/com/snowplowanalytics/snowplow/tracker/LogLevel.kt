// Stand-in for the Snowplow Android tracker's log level (not served here).
package com.snowplowanalytics.snowplow.tracker

enum class LogLevel { OFF, ERROR, DEBUG, VERBOSE }
