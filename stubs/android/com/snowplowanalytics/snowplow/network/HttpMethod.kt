// Stand-in for the Snowplow Android tracker's HTTP method (not served here).
package com.snowplowanalytics.snowplow.network

enum class HttpMethod { GET, POST }
