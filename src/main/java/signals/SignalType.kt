/*
 * Names the kinds of signal: load start, response and gated response.
 */
package signals

enum class SignalType { SignalLoadStart, SignalResponse, SignalGatedResponse }
