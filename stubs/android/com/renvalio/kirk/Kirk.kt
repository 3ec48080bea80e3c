// Stand-in for the Kirk remote-logging library (the maker's own, not served): entries get the fields the app adds, are redacted and kept in memory.
package com.renvalio.kirk

import android.content.Context
import kirkconfig.KirkConfig
import kirkconfig.Redactor

open class Kirk(
    private val context: Context,
    private val fields: (MutableMap<String, Any>) -> Unit,
    private val redactors: Set<Redactor> = emptySet(),
    val runningUnitTest: Boolean = false,
) {
    /** The entries logged so far, each with the app's fields, after redaction. */
    val entries = mutableListOf<Map<String, Any>>()

    fun log(entry: Map<String, Any>) {
        val all = mutableMapOf<String, Any>().also(fields)
        all.putAll(entry)
        entries += all.mapValues { (_, v) -> if (v is String) redactors.fold(v) { s, r -> r.redact(s) } else v }
    }

    companion object {
        var config: KirkConfig? = null
            private set
        var debugMode: Boolean = false
            private set

        fun initialize(context: Context, config: () -> KirkConfig) {
            this.config = config()
        }

        fun setDebugMode(enabled: Boolean) {
            debugMode = enabled
        }
    }
}
