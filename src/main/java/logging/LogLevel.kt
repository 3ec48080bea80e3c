package logging

/**
 * The level a remote log entry is sent at, by the type name the log store files it under.
 */
enum class LogLevel(private val logType: String) {
    ERROR("Error");

    fun getLogType(): String = logType
}
