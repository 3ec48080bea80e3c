// Stand-in for the Kirk remote-logging library's configuration (not served): where entries go.
package kirkconfig

/** Entries are sent to [url], or kept on the device when it is null. */
data class KirkConfig(val url: String?)

object KirkConfigs {
    fun offline() = KirkConfig(null)
    fun remote(url: String) = KirkConfig(url)
}
