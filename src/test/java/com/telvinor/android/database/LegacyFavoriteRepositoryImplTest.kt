/*
 * Checks the reader for favourites stored by Java serialization in "favoriterestv4.dat" under the
 * app's files directory. It returns the stored map keyed by id, delete removes the file, and an
 * unreadable file yields an empty map instead of an exception. Robolectric supplies the context
 * and a files directory.
 */
package com.telvinor.android.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.data.Favorite
import com.telvinor.android.domain.config.model.PolygonStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class LegacyFavoriteRepositoryImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val file = File(context.filesDir, "favoriterestv4.dat")

    @Test
    fun storedFavoritesAreReadThenDeleted() {
        val favorite = Favorite("12", "Pizza Roma", PolygonStatus.POLYGON_ONLY, null, "Main St 1", "1011",
            "Main St 1, Amsterdam", 52.37, 4.89, "1011AB", "nl", 1_600_000_000_000L)
        // Writes a HashMap with ObjectOutputStream, the form the repository reads back, which
        // requires Favorite to be Serializable.
        ObjectOutputStream(file.outputStream()).use { it.writeObject(hashMapOf("12" to favorite)) }
        val repository = LegacyFavoriteRepositoryImpl(context)

        val read = repository.getFavorites()
        assertEquals(setOf("12"), read.keys)
        assertEquals(PolygonStatus.POLYGON_ONLY, read["12"]!!.polygonStatus)
        assertEquals(52.37, read["12"]!!.latitude, 0.0)

        repository.delete()
        assertFalse(file.exists())
        // After delete, reading again gives an empty map rather than failing on the missing file.
        assertTrue(repository.getFavorites().isEmpty())
    }

    @Test
    fun unreadableFileGivesNoFavorites() {
        // Plain text has no serialization header, so deserializing it fails, and the repository
        // must turn that failure into no favourites.
        file.writeText("not serialized")
        assertTrue(LegacyFavoriteRepositoryImpl(context).getFavorites().isEmpty())
    }
}
