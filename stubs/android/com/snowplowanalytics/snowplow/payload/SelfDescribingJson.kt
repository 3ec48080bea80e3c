// Stand-in for the Snowplow Android tracker (not served here): a schema with its data.
package com.snowplowanalytics.snowplow.payload

data class SelfDescribingJson(val schema: String, val data: Any?)
