/*
 * A Coil fetcher that opens the Uri through the content resolver and gives the stream to Coil to
 * decode, along with the resolver's MIME type. Factory builds one fetcher per request, using the
 * request's context.
 */
package imagefetch

import android.content.Context
import android.net.Uri
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import okio.buffer
import okio.source

/** Reads an image given as a content or file Uri. */
class UriFetcher(private val uri: Uri, private val context: Context) : Fetcher {
    override suspend fun fetch(): FetchResult? {
        // When the resolver returns no stream, the fetcher returns null rather than a result.
        val input = context.contentResolver.openInputStream(uri) ?: return null
        return SourceResult(
            source = ImageSource(input.source().buffer(), context),
            mimeType = context.contentResolver.getType(uri),
            dataSource = DataSource.DISK,
        )
    }

    class Factory : Fetcher.Factory<Uri> {
        override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher = UriFetcher(data, options.context)
    }
}
