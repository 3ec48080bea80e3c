/*
 * Enums naming diagnostic codes, severity levels and kinds of diagnostic event.
 */
package diagnostics

enum class DiagnosticCode { EXECUTE, NOT_INITIALIZED }

enum class DiagnosticLevel { INFO, WARNING, ERROR }

enum class DiagnosticType { VIEW, ERROR, URL, LAYOUT_CUTOFF, LAYOUT_HIDDEN, LAYOUT_MISSIZED, CACHE_HIT }
