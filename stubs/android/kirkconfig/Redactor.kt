// Stand-in for the Kirk remote-logging library's redactor (not served): masks secrets in a logged value.
package kirkconfig

fun interface Redactor {
    fun redact(value: String): String
}
