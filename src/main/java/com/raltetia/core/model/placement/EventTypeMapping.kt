/*
 * Maps each signal type to the event type of the same name; with no else branch, an added signal
 * type must be mapped before it compiles.
 */
package com.raltetia.core.model.placement

import events.EventType
import signals.SignalType

fun SignalType.toEventType(): EventType =
    when (this) {
        SignalType.SignalLoadStart -> EventType.SignalLoadStart
        SignalType.SignalResponse -> EventType.SignalResponse
        SignalType.SignalGatedResponse -> EventType.SignalGatedResponse
    }
