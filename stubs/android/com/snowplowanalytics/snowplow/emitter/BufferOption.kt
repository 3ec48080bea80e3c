// Stand-in for the Snowplow Android tracker's emitter buffer option (not served here).
package com.snowplowanalytics.snowplow.emitter

enum class BufferOption { Single, SmallGroup, DefaultGroup, LargeGroup, HeavyGroup }
