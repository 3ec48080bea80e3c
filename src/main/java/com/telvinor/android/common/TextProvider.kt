package com.telvinor.android.common

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StringRes

/**
 * The app's translated texts, addressed by page, section and key. Each text is the string
 * resource named `page_section_key`; a text the app does not ship reads as its key.
 * [init] must run before the first lookup.
 */
object TextProvider {
    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    operator fun get(page: String, section: String, key: String): String = lookup(context, page, section, key)

    /** A text as the current country words it: the app ships one wording of each text, so it is [get]'s. */
    @JvmStatic
    fun getForCountry(page: String, section: String, key: String): String = get(page, section, key)

    @JvmStatic
    fun get(context: Context, @StringRes page: Int, @StringRes section: Int, @StringRes key: Int): String =
        lookup(context, context.getString(page), context.getString(section), context.getString(key))

    @SuppressLint("DiscouragedApi")
    private fun lookup(context: Context, page: String, section: String, key: String): String {
        val name = "${page}_${section}_$key".lowercase().replace(Regex("[^a-z0-9_]"), "_")
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) key else context.getString(id)
    }
}
