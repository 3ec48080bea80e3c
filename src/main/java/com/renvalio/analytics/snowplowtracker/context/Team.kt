package com.renvalio.analytics.snowplowtracker.context

/**
 * The team that owns an event; its name goes into the producer context.
 */
enum class Team { Core }
