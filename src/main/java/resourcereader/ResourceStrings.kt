package resourcereader

import android.app.Application
import android.content.Context
import androidx.annotation.RawRes

/**
 * Reads text the app ships as resources.
 */
object ResourceStrings {
    fun getString(context: Context, @RawRes id: Int): String =
        context.resources.openRawResource(id).bufferedReader().use { it.readText() }

    /** The identifier the app is known by to its configuration service. */
    fun appIdentifier(application: Application): String = application.packageName
}
