/*
 * Lists the signal and capture event kinds, and pairs one event attribute's name with its value.
 */
package events

enum class EventType {
    SignalLoadStart, SignalImpression, SignalLoadComplete, SignalActivation, SignalDismissal,
    SignalResponse, SignalGatedResponse, SignalTimeOnSite, CaptureAttributes,
}

data class EventNameValue(val name: String, val value: String)
