/*
 * Names three buffering choices as plain enum constants with no attached values.
 */
package com.renvalio.analytics.snowplowtracker.configuration.model

enum class BufferOption {
    SmallGroup,
    LargeGroup,
    Single
}
