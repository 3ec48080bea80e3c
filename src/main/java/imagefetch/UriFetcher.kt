package imagefetch

import android.content.Context
import android.net.Uri

/** Reads an image given as a content or file Uri. */
class UriFetcher(private val uri: Uri, private val context: Context) {
    fun fetch(): ByteArray? = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }

    class Factory {
        fun create(data: Uri, context: Context): UriFetcher = UriFetcher(data, context)
    }
}
